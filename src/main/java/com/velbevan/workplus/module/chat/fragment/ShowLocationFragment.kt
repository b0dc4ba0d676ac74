/*
 * Shows a shared location passed in the arguments as a LocationBody: name, address, and latitude
 * and longitude. A tap on the route view hands the coordinates and address to routeMapLocation,
 * which opens the route in a map app.
 */
package com.velbevan.workplus.module.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.location.RouteMapLocationAction
import com.selnotro.atwork.modules.location.routeMapLocation
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.nanxing.R

/**
 * A shared location: its name, address and coordinates (BUNDLE_LOCATION_INFO), and the route to it
 * in one of the installed map apps.
 */
class ShowLocationFragment : BackHandledFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        // The safe cast yields null when the argument is missing or of another type; all views
        // then stay empty and the route tap does nothing.
        val location = arguments?.getSerializable("BUNDLE_LOCATION_INFO") as? ShareChatMessage.LocationBody
        root.addView(TextView(inflater.context).apply {
            id = R.id.tv_address_name
            textSize = 17f
            text = location?.mName
        })
        root.addView(TextView(inflater.context).apply {
            id = R.id.tv_address_poi
            text = location?.mAddress
        })
        root.addView(TextView(inflater.context).apply {
            id = R.id.tvLocation
            // Shown latitude first, then longitude.
            text = location?.let { "${it.mLatitude}, ${it.mLongitude}" }
        })
        root.addView(TextView(inflater.context).apply {
            text = getString(R.string.location_route)
            setOnClickListener {
                // RouteMapLocationAction takes longitude before latitude, the reverse of the order
                // shown above.
                location?.let { routeMapLocation(requireActivity(), RouteMapLocationAction(it.mLongitude, it.mLatitude, it.mAddress)) }
            }
        })
        return root
    }

    /**
     * Back closes the page and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }
}
