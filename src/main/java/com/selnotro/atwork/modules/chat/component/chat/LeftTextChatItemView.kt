package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage

/** A received text message of the chat list: a tap on its text goes to the list's textClick. */
class LeftTextChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session) {

    override fun handleContentRootViewClick(): Boolean {
        val text = getMessage() as? TextChatMessage ?: return false
        mChatItemClickListener?.textClick(text, text.text) ?: return false
        return true
    }
}
