/*
 * Shows an ImageChatMessage as an image inside a multipart message detail; refreshUI hands the
 * message and the binding's one image view to ImageChatHelper.initImageContent.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailImageBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.utils.ImageChatHelper

class MultipartMessageDetailImageContentView : MultipartMessageDetailBasicContentView<ImageChatMessage> {

    private val binding = inflate(ItemMultipartMessageDetailImageBinding::inflate)

    constructor(context: Context) : super(context)


    override fun refreshUI(message: ImageChatMessage) {
        // Unlike the GIF view, no context is passed here, only the message and the target view.
        ImageChatHelper.initImageContent(message, binding.ivImageMessage)
    }
}
