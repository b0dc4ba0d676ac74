/*
 * Shows a shared location in the multipart detail. refreshUI takes the LocationBody from the
 * message's chat body and builds a static map URL from its coordinates and the map REST key. It
 * loads that image with Glide, then fills in the place name and address.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.amap.AmapManager
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.databinding.ItemMultipartShareLocationBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage

class MultipartMessageDetailShareLocationContentView(context: Context) : MultipartMessageDetailBasicContentView<ShareChatMessage>(context) {
    private val binding: ItemMultipartShareLocationBinding = inflate(ItemMultipartShareLocationBinding::inflate)

    /**
     * Images may be served from the memory cache, and the decoded resource is kept on disk. The
     * gray placeholder appears when the load fails or the model is null.
     */
    val options: RequestOptions = RequestOptions()
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .fallback(R.mipmap.loading_gray_holding)
        .error(R.mipmap.loading_gray_holding)

    override fun refreshUI(message: ShareChatMessage) {
        // The cast throws if the share_message entry is missing or holds another type.
        val locationBody = message.chatBody["share_message"] as ShareChatMessage.LocationBody

        // Longitude goes before latitude: for example, 121.5 and 31.2 become "121.5,31.2", which
        // is passed as the first format argument.
        val pos = "${locationBody.mLongitude},${locationBody.mLatitude}"
        val url = String.format(UrlConstantManager.getInstance().staticMapUrl, pos, AmapManager.getInstance().amapAppRestKey)

        Glide.with(context).load(url).apply(options).into(binding.favoriteLocationImg)
        binding.favoriteLocationTitle.text = locationBody.mName
        binding.favoriteLocationAddr.text = locationBody.mAddress
    }
}
