/*
 * Refreshes a GIF message view. It skips a reload when the content view's tag equals the message's
 * deliveryId and the view already holds a GifDrawable. In that case it only restarts the GIF if it
 * has stopped. Otherwise it fixes the view at 50dp square and loads the GIF through
 * ImageChatHelper.showGif.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.bumptech.glide.load.resource.gif.GifDrawable
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.ViewUtil
import com.selnotro.atwork.modules.chat.component.chat.definition.IGifChatView
import com.selnotro.atwork.utils.ImageChatHelper

class GifChatViewRefreshUIPresenter(private val gifChatView: IGifChatView): IChatViewRefreshUIPresenter<ImageChatMessage>(gifChatView) {

    override fun refreshItemView(chatPostMessage: ImageChatMessage) {
        // 优先检查：如果同一消息已显示GIF，跳过避免重复加载
        if (chatPostMessage.deliveryId == gifChatView.contentView().tag) {
            val existingDrawable = gifChatView.contentView().drawable
            // A matching tag with an empty or non-GIF drawable falls through to a full resize and
            // reload.
            if (existingDrawable != null && existingDrawable is GifDrawable) {
                val gifDrawable = existingDrawable
                if (!gifDrawable.isRunning) {
                    // 如果未运行，重新启动以继续播放
                    gifDrawable.start()
                }
                // deliveryId匹配且已有GIF，直接返回
                return
            }
        }

        // 设置尺寸
        val size = DensityUtil.dip2px(50f)
        // Width and height are both set to the same pixel value.
        ViewUtil.setSize(gifChatView.contentView(), size, size)
        
        // 加载GIF（最后一步）
        ImageChatHelper.showGif(gifChatView.contentView().context, gifChatView.contentView(), gifChatView.gifTagView(), chatPostMessage, false)
    }
}
