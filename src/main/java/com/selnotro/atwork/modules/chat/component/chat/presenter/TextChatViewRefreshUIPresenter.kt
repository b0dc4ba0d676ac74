/*
 * Fills a text chat bubble's content view with one value, picked by the message's concrete type.
 * refreshItemView writes exactly one text into textChatView.contentView(). Rich text is first laid
 * out by JsonToRichTextUtil and then given link spans by AutoLinkHelper. Any other type falls back
 * to the session title.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StreamingChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.chat.component.chat.definition.ITextChatView
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil
import com.w6s.ctxApp

class TextChatViewRefreshUIPresenter(private val textChatView: ITextChatView) : IChatViewRefreshUIPresenter<ChatPostMessage>(textChatView) {
    public override fun refreshItemView(chatPostMessage: ChatPostMessage) {
        // The type checks run top to bottom and the first match wins, so a message matching
        // several branches shows the earlier branch's field.
        if (chatPostMessage is TextChatMessage) {
            textChatView.contentView().text = chatPostMessage.text
        } else if (chatPostMessage is ReferenceMessage) {
            textChatView.contentView().text = chatPostMessage.reply
        } else if (chatPostMessage is StreamingChatMessage) {
            textChatView.contentView().text = chatPostMessage.displayContent()
        } else if (chatPostMessage is AnnoFileTransferChatMessage) {
            textChatView.contentView().text = chatPostMessage.comment
        } else if (chatPostMessage is AnnoImageChatMessage) {
            // An image whose comment is empty shows a fixed placeholder label instead of blank
            // text.
            if (!StringUtils.isEmpty(chatPostMessage.comment)) {
                textChatView.contentView().text = chatPostMessage.comment
            } else {
                textChatView.contentView().text = "[图片]"
            }
        } else if (chatPostMessage is RichTextChatMessage) {
            // The rich text is rendered into the content view first, and the returned title feeds
            // the spannable on the next line, which replaces the view's text and colors links with
            // R.color.peer_link.
            val title = JsonToRichTextUtil.showSimpleRichTextView(chatPostMessage.text, textChatView.contentView(), true)
            textChatView.contentView().text = AutoLinkHelper.getInstance().getSpannableString(ctxApp, "", chatPostMessage, textChatView.contentView(), title, ctxApp.resources.getColor(R.color.peer_link))
        } else {
            // Any type not matched above shows its sessionShowTitle.
            textChatView.contentView().text = chatPostMessage.sessionShowTitle
        }
    }
}
