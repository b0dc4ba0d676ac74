/*
 * Shows a meeting template message inside a merged message's detail as one line of text, the
 * message's session title. No other field of the meeting is read.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.content.template

import android.content.Context
import com.selnotro.atwork.databinding.ItemMultipartMessageDetailMeetingBinding
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.content.MultipartMessageDetailBasicContentView
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/** A meeting card of a merged message, shown as its session title. */
class MultipartMessageDetailMeetingContentView(context: Context) : MultipartMessageDetailBasicContentView<MeetingTemplateMessage>(context) {

    /**
     * Inflated when the view is built; the template content view inflates this same layout.
     */
    private val binding = inflate(ItemMultipartMessageDetailMeetingBinding::inflate)

    /**
     * Only sessionShowTitle is read, so a null title leaves the line blank.
     */
    override fun refreshUI(message: MeetingTemplateMessage) {
        binding.tvText.text = message.sessionShowTitle
    }
}
