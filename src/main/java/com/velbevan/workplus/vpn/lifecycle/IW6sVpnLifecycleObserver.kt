/*
 * Callback contract for each VPN lifecycle event that the owner dispatches.
 */
package com.velbevan.workplus.vpn.lifecycle

interface IW6sVpnLifecycleObserver {

    fun onChanged(event: W6sVpnLifecycleEvent)

}
