/*
 * Binds a VPN switch and progress bar to the VPN lifecycle state. refresh sets a flag tag on the
 * switch and launches a main-dispatcher coroutine that reads the current state and applies it.
 * cancelRefresh clears that flag, so later updates are dropped. Each applied refresh also installs
 * the click handler. That handler first shows an in-progress state, then logs out or connects.
 * When the call finishes, it refreshes again from the real state.
 */
package com.velbevan.workplus.vpn.ui

import android.view.View

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.vpn.R
import com.velbevan.workplus.vpn.W6sVpn
import com.velbevan.workplus.vpn.W6sVpnConfig
import com.velbevan.workplus.vpn.lifecycle.W6sVpnLifecycleOwner
import com.velbevan.workplus.vpn.lifecycle.W6sVpnLifecycleState
import com.velbevan.workplus.vpn.model.W6sVpnContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Must run before any update takes effect, since doRefresh skips the views unless this tag is
 * true.
 */
fun refresh(vpnContentView: IVpnConnectionView) {
    val checkView = vpnContentView.checkView()

    val loadingView = vpnContentView.loadingView()

    val context = checkView.context

    checkView.setTag(R.id.key_vpn_loading, true)

    context.getCoroutineScope()
        .launch(Dispatchers.Main) {
            doRefresh(vpnContentView)
        }
}

/**
 * Only clears the flag, so a coroutine already launched still runs, but its doRefresh returns
 * early and leaves the views as last set.
 */
fun cancelRefresh(vpnContentView: IVpnConnectionView) {
    val checkView = vpnContentView.checkView()
    checkView.setTag(R.id.key_vpn_loading, false)
}

private suspend fun doRefresh(vpnContentView: IVpnConnectionView) {
    val lifecycleState = W6sVpnLifecycleOwner.getCurrentState()

    doRefresh(vpnContentView, lifecycleState)
}

/**
 * Applies the given state at once; the click branches pass a transitional state here so the loader
 * shows before the async call starts.
 */
private fun doRefresh(vpnContentView: IVpnConnectionView, state: W6sVpnLifecycleState) {
    val checkView = vpnContentView.checkView()

    val loadingView = vpnContentView.loadingView()

    val context = checkView.context

    // only update views while refreshing is enabled via refresh(), not after cancelRefresh()
    if (checkView.getTag(R.id.key_vpn_loading) != true) return

    // The handler is replaced on every applied refresh. isChecked was set from the last CONNECTED
    // or DISCONNECTED state, so checked leads to logout and unchecked leads to connect.
    checkView.setOnClickNotPerformToggle {
        if (checkView.isChecked) {
            doRefresh(vpnContentView, W6sVpnLifecycleState.DISCONNECTING)

            context.getCoroutineScope().launch(Dispatchers.Main) {
                val result = W6sVpn.instance.logout()

                if (!result) {
                    AtworkToast.showResToast(R.string.vpn_logout_fail)
                }

                // Re-reads the real lifecycle state whatever the logout result, so the views leave
                // the DISCONNECTING display.
                doRefresh(vpnContentView)

            }

        } else {
            doRefresh(vpnContentView, W6sVpnLifecycleState.CONNECTING)

            context.getCoroutineScope().launch(Dispatchers.Main) {
                val vpnElement = W6sVpnConfig.getConnectElementOrNull(W6sVpnContext(intentConnect = true))

                // With no connect element the connect call is skipped and the result is false,
                // which shows the login-fail toast.
                val result = vpnElement?.let { W6sVpn.instance.connect(it) } ?: false

                if (!result) {
                    AtworkToast.showResToast(R.string.vpn_login_fail)
                }

                doRefresh(vpnContentView)
            }
        }
    }

    // Stable states show the switch with its checked value and hide the loader; transitional
    // states hide the switch, so it can't be clicked until a later refresh reports a stable state.
    when (state) {
        W6sVpnLifecycleState.DISCONNECTED -> {
            checkView.isChecked = false

            checkView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE


        }
        W6sVpnLifecycleState.CONNECTED -> {
            checkView.isChecked = true

            checkView.visibility = View.VISIBLE
            loadingView.visibility = View.GONE

        }
        W6sVpnLifecycleState.CONNECTING -> {
            checkView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        }
        W6sVpnLifecycleState.DISCONNECTING -> {
            checkView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
        }
    }
}
