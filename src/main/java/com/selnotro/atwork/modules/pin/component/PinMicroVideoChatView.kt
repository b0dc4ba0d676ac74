/*
 * Shows a pinned micro-video message as a thumbnail and, on tap, opens ImageSwitchInChatActivity
 * with only that message. The constructor inflates the layout and attaches the click handler.
 * setData must run before any tap, because message is lateinit and the handler reads it. The
 * thumbnail comes from a local bitmap via MicroVideoHelper. Failing that, it is loaded from the
 * image cache by thumbnail media id, or else a gray placeholder resource is used.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.MicroVideoHelper
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageChatHelper
import com.w6s.ctxApp

class PinMicroVideoChatView : RelativeLayout {

    private lateinit var ivVideoThumbnail: ImageView

    private lateinit var rlRoot: RelativeLayout


    private lateinit var message: MicroVideoChatMessage

    constructor(context: Context) : super(context) {
        findView()
        registerListener()
    }


    private fun findView() {
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val v = inflater.inflate(R.layout.view_pin_micro_video_chat, this)
        rlRoot = v.findViewById<View>(R.id.rl_root) as RelativeLayout
        ivVideoThumbnail = v.findViewById<View>(R.id.iv_video) as ImageView
    }

    private fun registerListener() {
        rlRoot.setOnClickListener {
            showImageSwitchFragment()
        }
    }

    fun setData(message: MicroVideoChatMessage) {
        this.message = message
        initThumbnail()

    }
    private fun initThumbnail() {
        // The delivery id is stored as the view tag and checked again below, so the bitmap is
        // applied only while the tag still matches this message.
        ivVideoThumbnail.tag = message.deliveryId

        var videoBitmap = MicroVideoHelper.getVideoBitmap(context, message)
        if (videoBitmap == null) {
            if (!TextUtils.isEmpty(message.thumbnailMediaId)) {
                val mediaId = message.thumbnailMediaId
                // On this path videoBitmap stays null, so the block below is skipped and the cache
                // helper fills the image view itself.
                ImageCacheHelper.displayImageByMediaId(mediaId, ivVideoThumbnail, ImageCacheHelper.getImageOptions())
            } else {
                videoBitmap = BitmapFactory.decodeResource(resources, R.mipmap.loading_gray_holding)
            }
        }

        if (ivVideoThumbnail.tag != null && ivVideoThumbnail.tag == message.deliveryId && videoBitmap != null) {
            ImageChatHelper.scaleImageView(videoBitmap, ivVideoThumbnail)
            ivVideoThumbnail.setImageBitmap(videoBitmap)
        }
    }

    private fun showImageSwitchFragment() {
        // The shared static list is reset to hold only this message, so indexOf yields 0 and the
        // viewer opens on it.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        ImageSwitchInChatActivity.sImageChatMessageList.add(message)
        val imagePos = ImageSwitchInChatActivity.sImageChatMessageList.indexOf(message)
        val intent = Intent()
        intent.putExtra("image_count", imagePos)
        intent.putExtra("DATA_HIDE_INDEX_POS_UI", true)
        intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        context.startActivity(intent)
    }
}
