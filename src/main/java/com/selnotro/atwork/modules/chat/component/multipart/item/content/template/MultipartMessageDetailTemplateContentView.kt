/*
 * Shows a generic template message inside a merged message's detail. It borrows the meeting
 * content layout and puts the message's session title into that layout's one text view.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content.template

import android.content.Context
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailMeetingBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.content.MultipartMessageDetailBasicContentView
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/** A template (card) message of a merged message, shown as its session title. */
class MultipartMessageDetailTemplateContentView(context: Context) : MultipartMessageDetailBasicContentView<TemplateMessage>(context) {

    /**
     * The meeting layout is reused because both classes need only its tvText view.
     */
    private val binding = inflate(ItemMultipartMessageDetailMeetingBinding::inflate)

    /**
     * Same as the meeting view: the title replaces the text on each refresh.
     */
    override fun refreshUI(message: TemplateMessage) {
        binding.tvText.text = message.sessionShowTitle
    }
}
