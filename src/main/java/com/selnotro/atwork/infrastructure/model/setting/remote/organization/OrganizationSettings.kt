package com.selnotro.atwork.infrastructure.model.setting.remote.organization

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings

/**
 * 组织设置: 组织的通用键值开关(settings)、VPN 和邮箱设置。
 * 各项的含义和默认值由 OrganizationSettingsManager 解释
 */
data class OrganizationSettings(
    @SerializedName("org_code") var mOrgCode: String = "",
    @SerializedName("settings") var mSettings: Map<String, String>? = null,
    @SerializedName("vpn_enabled") var mVpnEnable: Boolean = false,
    @SerializedName("vpn_settings") var mVpnSettings: List<VpnSettings>? = null,
    @SerializedName("email_settings") var mEmailSettings: List<EmailSettings>? = null
)
