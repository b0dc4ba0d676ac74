/*
 * Reads each organisation's settings through PersonalShareInfo on every call, keyed by orgCode,
 * and caches nothing. A null orgCode or an org missing from the map gives each getter its false,
 * null or empty result.
 */
package com.selnotro.atwork.infrastructure.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.ctxApp

/**
 * 解读当前用户各组织的设置: 同事圈、内部群群主、置顶应用、会议地址、VPN, 没有下发时用默认值。
 * 数据来自 PersonalShareInfo 保存的最新组织设置, 按组织 orgCode 取
 */
class OrganizationSettingsManager private constructor() {

    companion object {
        private val sInstance = OrganizationSettingsManager()

        @JvmStatic
        fun getInstance(): OrganizationSettingsManager = sInstance

        const val KEY_MY_CIRCLE = "my_circle"
        const val KEY_INTERNAL_DISCUSSION_OWNER = "internal_discussion_owner"
        const val KEY_PINNED_APP_BUNDLE_IDS = "pinned_app_bundle_ids"
        const val KEY_BEEWORKS_MEETING_URL = "beeworks_meeting_url"
    }

    val currentUserOrganizationsSettings: Map<String, OrganizationSettings>?
        get() = PersonalShareInfo.getInstance().getCurrentUserOrganizationsSettings(ctxApp)

    /**
     * Null if orgCode is null, no settings are stored, the org has no entry, or the key is absent.
     */
    private fun value(orgCode: String?, key: String): String? = orgCode?.let { currentUserOrganizationsSettings?.get(it)?.mSettings?.get(key) }

    /**
     * 同事圈开关, 组织没有打开时关闭
     */
    fun handleMyCircleFeature(orgCode: String?): Boolean = value(orgCode, KEY_MY_CIRCLE)?.trim()?.lowercase().let {
        "true" == it || "1" == it || "enabled" == it
    }

    /**
     * 内部群的群主由用户指定("customer")
     */
    fun isInternalDiscussionOwnerCustomer(orgCode: String?): Boolean = "customer".equals(value(orgCode, KEY_INTERNAL_DISCUSSION_OWNER)?.trim(), true)

    /**
     * 组织置顶的应用 bundle id 列表(逗号分隔下发), 没有设置时为 null
     */
    fun getPinnedAppBundleIds(orgCode: String?): List<String>? = value(orgCode, KEY_PINNED_APP_BUNDLE_IDS)?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }

    /**
     * A blank or whitespace-only url comes back as null.
     */
    fun getBeeWorksMeetingBasicUrl(orgCode: String?): String? = value(orgCode, KEY_BEEWORKS_MEETING_URL)?.takeIf { it.isNotBlank() }

    /**
     * False for a null orgCode, an unknown org, or a null mVpnEnable.
     */
    fun onOrgVpnFeatureOpen(orgCode: String?): Boolean = orgCode?.let { currentUserOrganizationsSettings?.get(it)?.mVpnEnable } == true

    /**
     * Returns a new mutable list, so adding or removing entries leaves the stored list alone;
     * empty when nothing is found.
     */
    fun getVpnSettingsList(orgCode: String?): MutableList<VpnSettings> = orgCode?.let { currentUserOrganizationsSettings?.get(it)?.mVpnSettings }?.toMutableList() ?: mutableListOf()

    /**
     * 当前组织的 VPN 列表
     */
    fun getVpnSettingsList(context: Context): MutableList<VpnSettings> = getVpnSettingsList(PersonalShareInfo.getInstance().getCurrentOrg(context))
}
