package com.selnotro.atwork.modules.main.helper

import android.view.View
import com.velbevan.workplus.nanxing.R

/**
 * The "network unavailable" bar at the top of a list screen (its layout includes
 * layout_network_error): shown while the network is down.
 */
class NetworkErrorViewManager(rootView: View) {

    private val networkErrorView: View? = rootView.findViewById(R.id.layout_network_error)

    fun refreshNetworkStatusUI(networkAvailable: Boolean) {
        networkErrorView?.visibility = if (networkAvailable) View.GONE else View.VISIBLE
    }
}
