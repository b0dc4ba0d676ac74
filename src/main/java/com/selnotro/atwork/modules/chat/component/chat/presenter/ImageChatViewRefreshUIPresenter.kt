/*
 * Refreshes an image message view by first fixing its content view to a 50dp square. It then loads
 * the message's image into it through ImageChatHelper, passing a square loading icon resource.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.modules.chat.component.chat.definition.IImageChatView
import com.selnotro.atwork.utils.ImageChatHelper

class ImageChatViewRefreshUIPresenter(private val imageChatView: IImageChatView) : IChatViewRefreshUIPresenter<ImageChatMessage>(imageChatView) {
    
    override fun refreshItemView(chatPostMessage: ImageChatMessage) {
        // 先设置50dp的固定尺寸，再加载图片
        val size = DensityUtil.dip2px(50f)
        ViewUtil.setSize(imageChatView.contentView(), size, size)

        // 加载图片内容
        ImageChatHelper.initImageContent(chatPostMessage, imageChatView.contentView(), R.mipmap.loading_icon_square, false)
    }
}
