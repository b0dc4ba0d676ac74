/*
 * Shows a shared-location favorite as a place name and an address, both read from the nested
 * "share_message" object in the item's JSON. findOtherView binds the views from
 * item_favorite_share_location, and showContent then fills the two text views.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage

import org.json.JSONObject

class FavoriteShareLocation(context: Context) : FavoriteBaseItemView(context) {

    var ivLocationImg: ImageView ?= null

    var tvLocationAoi: TextView ?= null

    var tvLocationAddr : TextView ?= null

    /**
     * Glide shows the gray drawable when a load fails or the model is null. Only the decoded
     * resource is cached on disk.
     */
    val options : RequestOptions = RequestOptions().skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).fallback(R.mipmap.loading_gray_holding).error(R.mipmap.loading_gray_holding)


    override fun findOtherView(view: View?) {
        tvLocationAoi = view?.findViewById(R.id.favorite_location_title)
        tvLocationAddr = view?.findViewById(R.id.favorite_location_addr)
        ivLocationImg = view?.findViewById(R.id.favorite_location_img)
    }

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        // If "share_message" is absent, the method returns early and leaves both text views
        // unchanged.
        val shareMessage = data.optJSONObject("share_message") ?: return

        tvLocationAoi?.text = shareMessage.optString("name", "")
        tvLocationAddr?.text = shareMessage.optString("address", "")
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_share_location
    }

    override fun registerListener() {

    }
}
