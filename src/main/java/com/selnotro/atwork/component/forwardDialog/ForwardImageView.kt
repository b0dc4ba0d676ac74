/*
 * Shows a chat message as an image preview in the forward dialog. forwardMsg picks how to load the
 * image by message type. Image messages use ImageChatHelper with a gray loading placeholder and
 * then get a 5f rounded rect. Sticker messages resolve a full URL and load it through
 * ImageCacheHelper.
 */
package com.selnotro.atwork.component.forwardDialog

import android.content.Context
import android.widget.LinearLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.databinding.ViewForwardImageBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.utils.ImageChatHelper
import com.selnotro.atwork.utils.ImageViewUtil

class ForwardImageView : LinearLayout, IForwardMsg {

    /**
     * The binding is created with the view, so ivImage is ready before forwardMsg is called.
     */
    private val binding = inflate(ViewForwardImageBinding::inflate)

    constructor(context: Context) : super(context) {
    }

    override fun forwardMsg(message: ChatPostMessage) {
        // A message of any other type matches no branch and leaves ivImage unchanged.
        when(message) {
            is ImageChatMessage -> {
                ImageChatHelper.initImageContent(message, binding.ivImage, R.mipmap.loading_gray_holding, true)
                ImageViewUtil.setRect(binding.ivImage, 5f)
            }

            is StickerChatMessage -> {
                // The sticker base URL is read from the shared manager on every call, and the
                // message turns it into its own URL.
                val stickerUrl = UrlConstantManager.getInstance().getStickerImageUrl()
                val url = message.getChatStickerUrl(context, stickerUrl)
                ImageCacheHelper.displayImageSimply(url, binding.ivImage)
            }
        }
    }
}
