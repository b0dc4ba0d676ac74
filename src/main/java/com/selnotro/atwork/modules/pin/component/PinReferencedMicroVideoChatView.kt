/*
 * Shows a pinned reference whose quoted message is a micro video: it inflates its layout, fills
 * the reply text and a thumbnail from a ReferenceMessage, and opens ImageSwitchInChatActivity when
 * the video area is tapped. setData must run before any tap, because the click handler reads the
 * lateinit message. The thumbnail comes from the first source that works: a bitmap from
 * MicroVideoHelper, then a media-id load through ImageCacheHelper, then a bundled placeholder.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.MicroVideoHelper
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageChatHelper
import com.w6s.ctxApp

class PinReferencedMicroVideoChatView : RelativeLayout {

    private lateinit var rlVideo: RelativeLayout
    private lateinit var ivVideoThumbnail: ImageView
    private lateinit var tvReply: TextView
    /**
     * Set only by setData and read by initThumbnail and the click handler, so both need setData to
     * have run first.
     */
    private lateinit var message: MicroVideoChatMessage


    /**
     * Only a context constructor exists, so this view is built in code, and findView must run
     * before registerListener because the listener is attached to rlVideo.
     */
    constructor(context: Context) : super(context) {
        findView()
        registerListener()
    }


    private fun findView() {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.view_pin_referenced_micro_video_chat, this)
        rlVideo = view.findViewById(R.id.rl_video)
        ivVideoThumbnail = view.findViewById(R.id.iv_video_cover)
        tvReply = view.findViewById(R.id.tv_reply)
    }

    private fun registerListener() {
        rlVideo.setOnClickListener {
            showImageSwitchFragment()
        }
    }

    fun setData(referenceMessage: ReferenceMessage) {
        // The cast throws ClassCastException if the referenced message is not a
        // MicroVideoChatMessage.
        this.message = referenceMessage.referencingChatMessage as MicroVideoChatMessage
        tvReply.text = referenceMessage.reply
        initThumbnail()
    }

    /**
     * 小视频缩略图显示逻辑
     */
    private fun initThumbnail() {
        // Tags the view with this message's delivery id, so the check below applies a bitmap only
        // while the tag still matches.
        ivVideoThumbnail.tag = message.deliveryId
        var thumbnail = MicroVideoHelper.getVideoBitmap(context, message)
        if (thumbnail == null) {
            if (!TextUtils.isEmpty(message.thumbnailMediaId)) {
                // Here ImageCacheHelper loads the image into the view itself and thumbnail stays
                // null, so the block below sets nothing.
                ImageCacheHelper.displayImageByMediaId(message.thumbnailMediaId, ivVideoThumbnail,
                        ImageCacheHelper.getImageOptions())
            } else {
                // With neither a local bitmap nor a media id, the gray placeholder is decoded and
                // then scaled and shown like a real thumbnail.
                thumbnail = BitmapFactory.decodeResource(resources, R.mipmap.loading_gray_holding)
            }
        }
        if (null != ivVideoThumbnail.tag) {
            if (ivVideoThumbnail.tag == message.deliveryId) {
                if (thumbnail != null) {
                    ImageChatHelper.scaleImageView(thumbnail, ivVideoThumbnail)
                    ivVideoThumbnail.setImageBitmap(thumbnail)
                }

            }
        }
    }


    private fun showImageSwitchFragment() {
        // The list is a static field read by ImageSwitchInChatActivity, and clearing it first
        // leaves this message as its only entry, so pos below is always 0.
        ImageSwitchInChatActivity.sImageChatMessageList.clear()

        ImageSwitchInChatActivity.sImageChatMessageList.let { list ->
            list.add(message)
            val pos = list.indexOf(message)
            Intent().also {
                it.putExtra("image_count", pos)
                it.putExtra("DATA_HIDE_INDEX_POS_UI", true)
                // The intent targets the activity through ctxApp but is started from this view's
                // context.
                it.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
                context.startActivity(it)
            }
        }
    }
}
