/*
 * Shows a thumbnail for a micro-video message being forwarded. It tries a bitmap from
 * MicroVideoHelper first. If that gives nothing, it loads the image by the thumbnail media id
 * through ImageCacheHelper, or else decodes a gray loading placeholder. Messages of any other type
 * leave the image view unchanged.
 */
package com.selnotro.atwork.component.forwardDialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.widget.LinearLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ViewForwardVideoBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.MicroVideoHelper
import com.selnotro.atwork.utils.ImageCacheHelper

/**
 * 视频消息
 */
@SuppressLint("ViewConstructor")
class ForwardVideoView(context: Context): LinearLayout(context), IForwardMsg {

    private val binding = inflate(ViewForwardVideoBinding::inflate)

    override fun forwardMsg(message: ChatPostMessage) {
        if (message is MicroVideoChatMessage) {


            // `var` because the placeholder branch below may still assign it when the helper
            // returns null.
            var imageVideo = MicroVideoHelper.getVideoBitmap(context, message)
            if(imageVideo == null) {
                if(!TextUtils.isEmpty(message.thumbnailMediaId)) {
                    // This path writes into ivImage itself and leaves imageVideo null, so the
                    // later setImageBitmap call is skipped and does not overwrite it.
                    ImageCacheHelper.displayImageByMediaId(message.thumbnailMediaId, binding.ivImage, ImageCacheHelper.getImageOptions())
                } else {
                    imageVideo = BitmapFactory.decodeResource(resources, R.mipmap.loading_gray_holding)
                }
            }
            // The null check applies only when both the helper bitmap and the placeholder are
            // missing, meaning the media-id load already handled the view.
            if (imageVideo != null) binding.ivImage.setImageBitmap(imageVideo)
        }
    }

}
