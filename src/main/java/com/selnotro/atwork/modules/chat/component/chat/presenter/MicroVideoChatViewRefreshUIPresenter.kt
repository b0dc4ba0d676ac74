/*
 * Shows a short video message's cover frame in an IMicroVideoChatView. The frame comes from the
 * thumbnail bytes carried in the message when they decode, and from the thumbnail media id
 * otherwise.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import android.graphics.BitmapFactory
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/** A short video: its cover frame (the cover the message carries, else the thumbnail media). */
class MicroVideoChatViewRefreshUIPresenter(private val context: Context, private val microVideoChatView: IMicroVideoChatView) :
    IChatViewRefreshUIPresenter<MicroVideoChatMessage>(microVideoChatView) {

    override fun refreshItemView(chatPostMessage: MicroVideoChatMessage) {
        val thumbnails = chatPostMessage.thumbnails
        // decodeByteArray returns null for bytes it cannot decode, so bad thumbnail bytes fall
        // through to the media id path just as missing ones do.
        val cover = if (null != thumbnails && thumbnails.isNotEmpty()) BitmapFactory.decodeByteArray(thumbnails, 0, thumbnails.size) else null
        if (null != cover) {
            microVideoChatView.coverView().setImageBitmap(cover)
            // Returning here keeps the image loader from replacing the decoded bitmap.
            return
        }
        ImageCacheHelper.displayImageByMediaId(
            chatPostMessage.thumbnailMediaId,
            microVideoChatView.coverView(),
            ImageCacheHelper.getRectOptions(R.mipmap.loading_icon_square)
        )
    }
}
