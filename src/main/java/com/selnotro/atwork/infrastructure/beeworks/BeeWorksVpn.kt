/*
 * Gson target for a VPN block: an enabled flag that defaults to false and an optional list of
 * connection settings.
 */
package com.selnotro.atwork.infrastructure.beeworks

import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.google.gson.annotations.SerializedName

class BeeWorksVpn {
    @SerializedName("enabled")
    val enabled = false

    @SerializedName("connections")
    val connections: List<VpnSettings>? = null
}
