/*
 * Holds one widget record mapped by Gson, picks a single usable release from its release list and
 * builds local file paths for that release. getLegalWidgetRelease makes the first choice, and the
 * other lookups narrow its result. getLegalWidgetReleaseSupportLocal keeps it only if the release
 * has a package. getValidWidgetRelease also checks that the extracted directory exists on disk.
 * Paths are built from the chosen release and this widget's property, which is also the only field
 * used for equality.
 */
package com.selnotro.atwork.infrastructure.model.widget

import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.google.gson.annotations.SerializedName

class WidgetData(
        private var downloadPath: String = "",

        @SerializedName("widget_id")
        private var widgetId: String = "",

        @SerializedName("owner_domain")
        private var ownerDomain: String = "",

        @SerializedName("owner_id")
        private var ownerId: String = "",

        @SerializedName("name")
        private var name: String = "",

        @SerializedName("property")
        val property: String = "",

        @SerializedName("remarks")
        private var remarks: String = "",

        @SerializedName("disabled")
        private var disabled: Boolean = false,

        @SerializedName("create_time")
        private var createTime: Long = 0,

        @SerializedName("modify_time")
        private var modifyTime: Long = 0,

        @SerializedName("releases")
        private var widgetReleaseDataList: ArrayList<WidgetReleaseData> = arrayListOf()
) {

    fun hasLegalWidgetRelease(): Boolean {
        return getLegalWidgetRelease() != null
    }

    fun hasLegalWidgetReleaseSupportLocal(): Boolean {
        return getLegalWidgetReleaseSupportLocal() != null
    }

    fun hasValidWidgetRelease(): Boolean {
        return getValidWidgetRelease() != null
    }

    /**
     * Returns the legal release if it has no package to download, or if its extracted data
     * directory already exists. Otherwise it returns null, which covers a disabled widget, no
     * android release, or a package not yet unpacked.
     */
    fun getValidWidgetRelease(): WidgetReleaseData? {
        return getLegalWidgetRelease()?.let {
            if (it.supportDownload().not()) {
                //因为不需要下载, 所以直接返回, 无需判断文件是否存在
                return@let it
            }

            // This checks the data directory path, which ends in a separator, not the .zip package
            // path.
            if (FileUtil.isExist(it.getWidgetReleaseDataPath(property))) {
                return@let it
            }

            return@let null
        }
    }

    /**
     * The newest enabled release that targets the android platform, or null if the widget is disabled.
     */
    fun getLegalWidgetRelease(): WidgetReleaseData? {
        if (disabled) {
            return null
        }

        // Platform matching ignores case. For example, releases with modifyTime 5 (android), 9
        // (iOS only) and 12 ("ANDROID", disabled) give the one with 5. When two releases share the
        // highest modifyTime, maxByOrNull keeps the first in list order.
        return widgetReleaseDataList.filter { it.disabled.not() }
                .filter { widgetReleaseData -> widgetReleaseData.widgetPlatforms.map { it.lowercase() }.contains("android") }
                .maxByOrNull { it.modifyTime }
    }

    /**
     * Returns null when the legal release reports supportDownload false, even though
     * getValidWidgetRelease would still accept that release.
     */
    fun getLegalWidgetReleaseSupportLocal(): WidgetReleaseData? {
        return getLegalWidgetRelease()?.let {
            if (it.supportDownload()) {
                return@let it
            }

            return@let null
        }

    }

    /**
     * Both path getters return null unless a legal release with a package exists, so no path is
     * produced for a release without a package.
     */
    fun getLegalWidgetReleaseDataPath(): String? {
        return getLegalWidgetReleaseSupportLocal()?.getWidgetReleaseDataPath(property)
    }

    fun getLegalWidgetReleasePackagePath(): String? {
        return getLegalWidgetReleaseSupportLocal()?.getWidgetReleasePackagePath(property)
    }

    /**
     * Only property takes part in equality and hashing, so two records with the same property but
     * different releases count as the same in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WidgetData

        if (property != other.property) return false

        return true
    }

    override fun hashCode(): Int {
        return property.hashCode()
    }

    override fun toString(): String {
        return "WidgetData(downloadPath=$downloadPath, widgetId=$widgetId, ownerDomain=$ownerDomain, ownerId=$ownerId, name=$name, property=$property, remarks=$remarks, disabled=$disabled, createTime=$createTime, modifyTime=$modifyTime, widgetReleaseDataList=$widgetReleaseDataList)"
    }


}
