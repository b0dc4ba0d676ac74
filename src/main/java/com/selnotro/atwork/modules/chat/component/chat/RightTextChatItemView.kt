package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.modules.chat.data.AnchorView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage

/** A sent text message of the chat list: a tap on its text goes to the list's textClick, a long
 * press (outside select mode) to its textLongClick, anchored at the text. */
class RightTextChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session) {

    init {
        val longClick = View.OnLongClickListener {
            val message = getMessage()
            if (mSelectMode || null == message || null == mChatItemLongClickListener) return@OnLongClickListener false
            mChatItemLongClickListener.textLongClick(message, AnchorView(llContent, tvContent))
            true
        }
        llContent.setOnLongClickListener(longClick)
    }

    override fun handleContentRootViewClick(): Boolean {
        val text = getMessage() as? TextChatMessage ?: return false
        mChatItemClickListener?.textClick(text, text.text) ?: return false
        return true
    }
}
