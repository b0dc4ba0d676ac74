/*
 * Events emitted while the VPN initialises, connects and disconnects, including failure outcomes.
 */
package com.velbevan.workplus.vpn.lifecycle

enum class W6sVpnLifecycleEvent {

    INITIALIZING,

    INITIALIZED,
    INITIALIZED_FAIL,

    CONNECTING,
    CONNECTED,

    CONNECTED_FAIL,

    DISCONNECTING,

    DISCONNECTED_FAIL,
    DISCONNECTED,

}
