/*
 * Shows an ImageChatMessage as a GIF inside a multipart message detail by handing the binding's
 * GIF view and GIF tag view to ImageChatHelper.showGif on each refreshUI call.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailGifBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.utils.ImageChatHelper

class MultipartMessageDetailGifContentView : MultipartMessageDetailBasicContentView<ImageChatMessage> {

    private val binding = inflate(ItemMultipartMessageDetailGifBinding::inflate)

    constructor(context: Context) : super(context)

    override fun refreshUI(message: ImageChatMessage) {
        // This view's own context is passed along with both target views and the message.
        ImageChatHelper.showGif(context, binding.ivGif, binding.ivTagGif, message)
    }
}
