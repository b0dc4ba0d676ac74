/*
 * Shows a sticker message in the multipart detail. refreshUI passes the message and the single
 * image view from the inflated layout to ImageChatHelper, which does all the work.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailStickerBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.utils.ImageChatHelper

class MultipartMessageDetailStickerContentView(context: Context) : MultipartMessageDetailBasicContentView<StickerChatMessage>(context) {

    private val binding: ItemMultipartMessageDetailStickerBinding = inflate(ItemMultipartMessageDetailStickerBinding::inflate)

    override fun refreshUI(message: StickerChatMessage) {
        ImageChatHelper.initStickerContent(message, binding.ivStickerMessage)
    }
}
