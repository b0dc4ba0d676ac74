/*
 * Lists the VPN credential kinds GLOBAL, OTHER and USER.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.vpn

enum class VpnCredentialType {
    GLOBAL,
    OTHER,
    USER
}
