/*
 * Holds the top-level settings response (domain settings, VPN list, app versions and profile), all
 * nullable and null by default, and compares, hashes and prints itself by those four values.
 * @JvmField exposes them as plain public fields to Java callers.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.google.gson.annotations.SerializedName

class GlobalSettings(@SerializedName("domain_settings") @JvmField var domainSettings: DomainSettings? = null,
                     @SerializedName("vpns") @JvmField var vpnSettingsList: List<VpnSettings>? = null,
                     @SerializedName("app_version") @JvmField var appVersions: AppVersions? = null,
                     @SerializedName("profile") @JvmField var appProfile: AppProfile? = null
                        ) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalSettings) return false

        if (domainSettings != other.domainSettings) return false
        if (vpnSettingsList != other.vpnSettingsList) return false
        if (appVersions != other.appVersions) return false
        if (appProfile != other.appProfile) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and the running total is multiplied by 31 before the next
        // field is added. An instance with all four fields null therefore hashes to 0, matching
        // equals, which treats two nulls as equal.
        var result = domainSettings?.hashCode() ?: 0
        result = 31 * result + (vpnSettingsList?.hashCode() ?: 0)
        result = 31 * result + (appVersions?.hashCode() ?: 0)
        result = 31 * result + (appProfile?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GlobalSettings(domainSettings=$domainSettings, " +
                "vpnSettingsList=$vpnSettingsList, " +
                "appVersions=$appVersions, " +
                "appProfile=$appProfile)"
    }
}
