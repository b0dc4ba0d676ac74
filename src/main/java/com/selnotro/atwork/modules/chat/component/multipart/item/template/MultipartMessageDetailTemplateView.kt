/*
 * Plugs generic template messages into the multipart detail carrier by supplying
 * MultipartMessageDetailTemplateContentView as its content view, so the generic arguments tie
 * TemplateMessage to that view.
 */
package com.selnotro.atwork.modules.chat.component.multipart.item.template

import android.annotation.SuppressLint
import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage
import com.selnotro.atwork.modules.chat.component.multipart.item.MultipartMessageDetailBasicCarrierView
import com.selnotro.atwork.modules.chat.component.multipart.item.content.template.MultipartMessageDetailTemplateContentView

@SuppressLint("ViewConstructor")
class MultipartMessageDetailTemplateView(context: Context) : MultipartMessageDetailBasicCarrierView<TemplateMessage, MultipartMessageDetailTemplateContentView> (context) {

    /**
     * Called by the base carrier whenever it needs a content view; each call builds a fresh one on
     * this view's context.
     */
    override fun newContentView(): MultipartMessageDetailTemplateContentView {
        return MultipartMessageDetailTemplateContentView(context)
    }
}
