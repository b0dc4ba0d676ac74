package com.selnotro.atwork.modules.chat.component.chat.presenter

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMicroVideoChatView
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R

/** A short video: its cover frame (the thumbnail media). */
class MicroVideoChatViewRefreshUIPresenter(private val context: Context, private val microVideoChatView: IMicroVideoChatView) :
    IChatViewRefreshUIPresenter<MicroVideoChatMessage>(microVideoChatView) {

    override fun refreshItemView(chatPostMessage: MicroVideoChatMessage) {
        ImageCacheHelper.displayImageByMediaId(
            chatPostMessage.thumbnailMediaId,
            microVideoChatView.coverView(),
            ImageCacheHelper.getRectOptions(R.mipmap.loading_icon_square)
        )
    }
}
