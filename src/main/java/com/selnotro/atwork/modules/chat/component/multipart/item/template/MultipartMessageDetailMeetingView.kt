/*
 * Plugs meeting template messages into the multipart detail carrier by supplying
 * MultipartMessageDetailMeetingContentView as its content view, so the generic arguments tie
 * MeetingTemplateMessage to that view.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.template

import android.annotation.SuppressLint
import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.MultipartMessageDetailBasicCarrierView
import com.selnotro.atwork.modules.chat.component.multipart.item.content.template.MultipartMessageDetailMeetingContentView

@SuppressLint("ViewConstructor")
class MultipartMessageDetailMeetingView(context: Context) : MultipartMessageDetailBasicCarrierView<MeetingTemplateMessage, MultipartMessageDetailMeetingContentView> (context) {

    /**
     * Called by the base carrier whenever it needs a content view; each call builds a fresh one on
     * this view's context.
     */
    override fun newContentView(): MultipartMessageDetailMeetingContentView {
        return MultipartMessageDetailMeetingContentView(context)
    }
}
