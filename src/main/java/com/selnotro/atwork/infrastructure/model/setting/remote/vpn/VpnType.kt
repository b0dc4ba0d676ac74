/*
 * Maps a VPN type string to the enum; lookUp ignores case, so "OpenVpn" gives OPENVPN.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.vpn

/**
 * vpn 类型
 */
enum class VpnType {
    OPENVPN, SANGFOR, IPSEC;

    companion object {
        /**
         * 忽略大小写, 不认识的类型返回 null
         */
        @JvmStatic
        fun lookUp(type: String?): VpnType? = values().firstOrNull { it.name.equals(type, true) }
    }
}
