/*
 * Current VPN state, as returned by the lifecycle owner's getCurrentState.
 */
package com.velbevan.workplus.vpn.lifecycle

/**
 * VPN当前状态
 */
enum class W6sVpnLifecycleState {

    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,

}
