/*
 * Shows a rich-text message in the multipart detail. The message's text is handed to
 * JsonToRichTextUtil, which builds the content into the container layout from the binding.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content

import android.annotation.SuppressLint
import android.content.Context
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailRichTextBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil

/**
 * The class has only a Context constructor, which the layout inflater cannot use, so instances
 * must be created in code rather than declared in XML.
 */
@SuppressLint("ViewConstructor")
class MultipartMessageDetailRichTextContentView(context: Context) : MultipartMessageDetailBasicContentView<RichTextChatMessage>(context) {

    private val binding: ItemMultipartMessageDetailRichTextBinding = inflate(ItemMultipartMessageDetailRichTextBinding::inflate)

    override fun refreshUI(message: RichTextChatMessage) {
        JsonToRichTextUtil.showContentView(context, binding.llContainer, message.text, false, false, null)
    }
}
