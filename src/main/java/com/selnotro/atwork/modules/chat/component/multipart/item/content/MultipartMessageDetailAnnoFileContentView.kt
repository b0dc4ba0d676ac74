/*
 * Shows an AnnoFileTransferChatMessage inside a multipart message detail: refreshUI fills the
 * shared file item view from the message, hides its status text and shows the message's comment
 * below it.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import android.view.View
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailAnnoFileBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage

class MultipartMessageDetailAnnoFileContentView : MultipartMessageDetailBasicContentView<AnnoFileTransferChatMessage> {
    private val binding = inflate(ItemMultipartMessageDetailAnnoFileBinding::inflate)

    constructor(context: Context) : super(context)

    override fun refreshUI(message: AnnoFileTransferChatMessage) {
        binding.vChatFile.refreshFileItem(message)
        // Set after refreshFileItem, so any visibility that call gives the status text is
        // overridden.
        binding.vChatFile.tvFileStatus.visibility = View.GONE

        binding.tvComment.text = message.comment
    }
}
