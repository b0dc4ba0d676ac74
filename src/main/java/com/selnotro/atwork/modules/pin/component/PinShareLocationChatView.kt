/*
 * Shows a shared-location chat message as a static map image with the place name and address below
 * it, and opens a full location screen when the map is tapped. The Activity constructor inflates
 * the layout and attaches the tap handler. setData must then be called to store the message and
 * session, build the map URL and fill the texts. The tap handler reads the stored message, session
 * and activity when the tap happens, so a tap before setData opens nothing.
 */
package com.selnotro.atwork.modules.pin.component

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velbevan.workplus.amap.AmapManager
import com.velbevan.workplus.module.chat.activity.ShowLocationActivity
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.modules.androidPermission.AndroidPermission

@SuppressLint("ViewConstructor")
class PinShareLocationChatView : RelativeLayout {

    private var mapView: ImageView? = null
    private var tvAddress: TextView? = null
    private var tvPoi: TextView? = null
    private var viewContent: LinearLayout? = null
    var message: ShareChatMessage? = null
    var mSession: Session? = null

    /**
     * The activity is kept because ShowLocationActivity.startActivity needs it. findView must run
     * before registerListener, since the listener is attached to the inflated map view.
     */
    constructor(activity: Activity) : super(activity) {
        mActivity = activity;
        findView()
        registerListener()
    }

    private fun findView(){
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout, so the lookups below find them.
        val view = inflater.inflate(R.layout.view_pin_share_location_chat, this)

        viewContent = view.findViewById(R.id.view_content) as LinearLayout?
        tvAddress = view.findViewById(R.id.tv_address_name) as TextView?
        tvPoi = view.findViewById(R.id.tv_address_poi) as TextView?
        mapView = view.findViewById(R.id.mapview_chat_left) as ImageView?
    }

    private fun registerListener() {

        mapView?.setOnClickListener {
            // The location screen opens only from the permission callback. It also needs the
            // "share_message" body to be a LocationBody, and it relies on mSession, which setData
            // sets together with message.
            AndroidPermission.checkRequestLocationPermissions(context) {
                if (null != message && mActivity != null) {
                    val item = message!!.chatBody.get("share_message")
                    if (item is ShareChatMessage.LocationBody) {
                        ShowLocationActivity.startActivity(mActivity!!, mSession!!.identifier, message, item)
                    }
                }
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    /**
     * The same options are used for every load. A null URL shows the fallback image and a failed
     * load shows the error image, and both are the gray placeholder. Decoded resources are kept in
     * the disk cache.
     */
    val options = RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .fallback(R.mipmap.loading_gray_holding)
            .error(R.mipmap.loading_gray_holding)

    var mActivity : Activity? = null

    fun setData(message: ShareChatMessage, session: Session){
        this.message = message
        this.mSession = session

        // The message must carry a LocationBody under "share_message"; any other body type makes
        // this cast throw.
        val location = message.chatBody.get("share_message") as ShareChatMessage.LocationBody

        // Longitude comes first, so longitude 113.3 and latitude 23.1 give "113.3,23.1". This
        // string and the REST key then fill the static map URL's format placeholders, in that
        // order.
        val latLng = location.mLongitude.toString() + "," + location.mLatitude
        val staticMapUrl = UrlConstantManager.getInstance().staticMapUrl
        val url = String.format(staticMapUrl, latLng, AmapManager.getInstance().amapAppRestKey)


        Glide.with(context).load(url)
            .apply(options)
            .into(mapView!!)

        tvAddress?.text = location.mName
        tvPoi?.text = location.mAddress
    }
}
