/*
 * Holds one widget release mapped by Gson: its names, icons, platforms, optional package and entry
 * points. supportDownload tells whether there is a package. The two path methods place the package
 * file and the extracted directory under the widget's primary directory, keyed by releaseId, and
 * WidgetData uses these paths for its existence checks. getEntryValue turns an entry key into an
 * entry point. equals and hashCode cover every field.
 */
package com.selnotro.atwork.infrastructure.model.widget

import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.annotations.SerializedName
import java.io.File

class WidgetReleaseData(
        @SerializedName("release_id")
        private var releaseId: String = "",

        @SerializedName("widget_id")
        private var widgetId: String = "",

        @SerializedName("name")
        private var name: String = "",

        @SerializedName("en_name")
        private var enName: String = "",

        @SerializedName("tw_name")
        private var twName: String = "",

        @SerializedName("icon")
        private var icon: String = "",

        @SerializedName("selected_icon")
        private var selectedIcon: String = "",

        @SerializedName("widget_type")
        private var widgetType: String = "",

        @SerializedName("widget_version")
        val widgetVersion: Int = 0,

        @SerializedName("widget_platforms")
        val widgetPlatforms: ArrayList<String> = arrayListOf(),

        @SerializedName("widget_entry")
        private var widgetEntry: String = "",

        @SerializedName("entries")
        private var entries: List<WidgetReleaseEntryData>? = null,

        @SerializedName("widget_pkg")
        val widgetPkg: String = "",

        @SerializedName("upgrade_mode")
        private var upgradeMode: String = "",

        @SerializedName("remarks")
        private var remarks: String = "",

        @SerializedName("disabled")
        val disabled: Boolean = false,

        @SerializedName("create_time")
        private var createTime: Long = 0,

        @SerializedName("modify_time")
        val modifyTime: Long = 0
) {

    /**
     * True when widgetPkg is not empty according to StringUtils.isEmpty. A release without a
     * package is still usable, but nothing is downloaded for it.
     */
    fun supportDownload(): Boolean {
        return StringUtils.isEmpty(widgetPkg).not()
    }

    fun getWidgetReleasePackagePath(widgetProperty: String): String {
        // The parts are joined without adding a separator. For a primary path P and releaseId r1
        // the result is P + "r1.zip", so P must end in a separator for the file to sit inside that
        // directory.
        return AtWorkDirUtils.getInstance().getWidgetPathPrimary(widgetProperty) + releaseId + ".zip"
    }

    fun getWidgetReleaseDataPath(widgetProperty: String): String {
        // Uses the same base as the package path plus a trailing File.separator. For example, P
        // and r1 give P + "r1" + separator, which is the directory checked by
        // WidgetData.getValidWidgetRelease.
        return AtWorkDirUtils.getInstance().getWidgetPathPrimary(widgetProperty) + releaseId + File.separator
    }

    fun getEntryValue(entryKey: String?): String? {
        if (entryKey == null) {
            return widgetEntry
        }

        if (entryKey.startsWith("local://")) {
            return entryKey
        }

        return entries?.find { it.property == entryKey }?.entryPoint
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetReleaseData) return false

        if (releaseId != other.releaseId) return false
        if (widgetId != other.widgetId) return false
        if (name != other.name) return false
        if (enName != other.enName) return false
        if (twName != other.twName) return false
        if (icon != other.icon) return false
        if (selectedIcon != other.selectedIcon) return false
        if (widgetType != other.widgetType) return false
        if (widgetVersion != other.widgetVersion) return false
        // List equality, so platform order and letter case both matter here, unlike the
        // case-insensitive match in WidgetData.
        if (widgetPlatforms != other.widgetPlatforms) return false
        if (widgetEntry != other.widgetEntry) return false
        if (entries != other.entries) return false
        if (widgetPkg != other.widgetPkg) return false
        if (upgradeMode != other.upgradeMode) return false
        if (remarks != other.remarks) return false
        if (disabled != other.disabled) return false
        if (createTime != other.createTime) return false
        if (modifyTime != other.modifyTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the multiplier 31, so equal objects give equal
        // hashes. A null entries list adds 0.
        var result = releaseId.hashCode()
        result = 31 * result + widgetId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + enName.hashCode()
        result = 31 * result + twName.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + selectedIcon.hashCode()
        result = 31 * result + widgetType.hashCode()
        result = 31 * result + widgetVersion.hashCode()
        result = 31 * result + widgetPlatforms.hashCode()
        result = 31 * result + widgetEntry.hashCode()
        result = 31 * result + (entries?.hashCode() ?: 0)
        result = 31 * result + widgetPkg.hashCode()
        result = 31 * result + upgradeMode.hashCode()
        result = 31 * result + remarks.hashCode()
        result = 31 * result + disabled.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + modifyTime.hashCode()
        return result
    }


    override fun toString(): String {
        return "WidgetReleaseData(releaseId=$releaseId, widgetId=$widgetId, name=$name, enName=$enName, twName=$twName, icon=$icon, selectedIcon=$selectedIcon, widgetType=$widgetType, widgetVersion=$widgetVersion, widgetPlatforms=$widgetPlatforms, widgetEntry=$widgetEntry, entries=$entries, widgetPkg=$widgetPkg, upgradeMode=$upgradeMode, remarks=$remarks, disabled=$disabled, createTime=$createTime, modifyTime=$modifyTime)"
    }


}
