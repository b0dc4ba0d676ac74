/*
 * Shows a system notice in the multipart detail by writing the message's content into a single
 * text view. The binding is inflated once at construction, and each refreshUI call replaces the
 * text.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.content.Context
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailSystemBinding
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage

class MultipartMessageDetailSystemContentView(context: Context) : MultipartMessageDetailBasicContentView<SystemChatMessage>(context) {

    private val binding: ItemMultipartMessageDetailSystemBinding = inflate(ItemMultipartMessageDetailSystemBinding::inflate)

    override fun refreshUI(message: SystemChatMessage) {
        binding.tvText.setText(message.content)
    }
}
