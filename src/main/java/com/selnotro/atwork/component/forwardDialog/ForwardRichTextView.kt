/*
 * Shows a rich-text message in the forward dialog by handing its JSON text to JsonToRichTextUtil,
 * which renders it into the layout's tvMsgContent.
 */
package com.selnotro.atwork.component.forwardDialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ViewTransferRichTextBinding
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil

/**
 * 富文本消息
 */
@SuppressLint("ViewConstructor")
class ForwardRichTextView(context: Context): LinearLayout(context), IForwardMsg {

    private val binding = inflate(ViewTransferRichTextBinding::inflate)

    override fun forwardMsg(message: ChatPostMessage) {

        // Any message that is not a RichTextChatMessage falls back to an empty string, so the call
        // below still runs with empty input.
        val json: String = if (message is RichTextChatMessage) message.text else ""

        JsonToRichTextUtil.showSimpleRichTextView(json, binding.tvMsgContent, true)
    }

}
