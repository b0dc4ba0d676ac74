/*
 * Builds a simple vertical page in code, then, once the location permission check allows it, asks
 * AmapLocationManager for one fix. A successful fix is kept in location and fills the name and
 * address views; only then does the send view become enabled. Sending returns the kept fix to the
 * calling activity as a result and closes the page.
 */
package com.velbevan.workplus.module.chat.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.model.location.GetLocationRequest
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.amap.AmapLocationManager
import com.velbevan.workplus.nanxing.R

/**
 * Finds where the user is (one fix of the app's map service) and shows it; sending hands it back
 * to the caller as "CURRENT_LOCATION".
 */
class ShareLocationFragment : BackHandledFragment() {

    /**
     * Null until a successful fix arrives; the send button stays disabled until then, so it never
     * sends null.
     */
    private var location: GetLocationInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        val nameView = TextView(context).apply {
            id = R.id.tv_address_name
            textSize = 17f
            setText(R.string.share_location_locating)
        }
        val addressView = TextView(context).apply { id = R.id.tv_address_poi }
        val sendView = TextView(context).apply {
            setPadding(0, 32, 0, 0)
            setText(R.string.share_location_send)
            // Enabled only in the success branch below.
            isEnabled = false
            setOnClickListener {
                // RESULT_OK with the fix under "CURRENT_LOCATION" is what the caller reads back.
                mActivity.setResult(Activity.RESULT_OK, Intent().putExtra("CURRENT_LOCATION", location))
                finish()
            }
        }
        root.addView(nameView)
        root.addView(addressView)
        root.addView(sendView)

        // The location request starts from the permission check's callback, not directly.
        AndroidPermission.checkRequestLocationPermissions(context) {
            // A null area list means a fix from any area counts.
            AmapLocationManager.getInstance().getLocationFlash(context, GetLocationRequest.newRequest(), null) { info ->
                if (!isAdded) return@getLocationFlash
                if (info.isSuccess) {
                    location = info
                    // a fix without an address (GPS alone) shows its coordinates
                    nameView.text = info.aoiName?.takeIf { it.isNotEmpty() } ?: "${info.latitude}, ${info.longitude}"
                    addressView.text = info.address
                    sendView.isEnabled = true
                } else {
                    nameView.setText(R.string.share_location_fail)
                }
            }
        }
        return root
    }

    /**
     * Finishing here sets no result, so the caller gets the activity default of cancelled and no
     * location.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }
}
