/*
 * Singleton that fans lifecycle events out to observers keyed by string, and derives the current
 * state by querying the VPN instance.
 */
package com.velbevan.workplus.vpn.lifecycle

import com.velbevan.workplus.vpn.W6sVpn

object W6sVpnLifecycleOwner {

    private var observers: HashMap<String, IW6sVpnLifecycleObserver> = hashMapOf()

    fun registerObserver(key: String, observer: IW6sVpnLifecycleObserver) {
        // Registering under an existing key replaces the earlier observer.
        observers[key] = observer
    }

    fun changeEvent(vpnLifecycleEvent: W6sVpnLifecycleEvent) {
        dispatchEvent(vpnLifecycleEvent)
    }

    private fun dispatchEvent(event: W6sVpnLifecycleEvent) {
        // Dispatch runs synchronously on the caller's thread in HashMap order, so observers get no
        // guaranteed order.
        observers.entries.forEach {
            it.value.onChanged(event)
        }
    }

    /**
     * Checks connected, then connecting, then disconnecting, and falls back to DISCONNECTED; for
     * example, if connected and disconnecting are both true, the result is CONNECTED.
     */
    suspend fun getCurrentState(): W6sVpnLifecycleState {
        return if (W6sVpn.instance.isConnected()) {
            W6sVpnLifecycleState.CONNECTED
        } else if (W6sVpn.instance.isConnecting()) {
            W6sVpnLifecycleState.CONNECTING
        } else if (W6sVpn.instance.isDisconnecting()) {
            W6sVpnLifecycleState.DISCONNECTING
        } else {
            W6sVpnLifecycleState.DISCONNECTED
        }
    }

}
