package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.modules.chat.data.AnchorView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper
import com.velbevan.workplus.nanxing.R

/** A sent text message of the chat list: a tap on its text goes to the list's textClick, a long
 * press (outside select mode) to its textLongClick, anchored at the text. Links in the text are marked and open on a tap. */
class RightTextChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session) {

    init {
        val longClick = View.OnLongClickListener {
            val message = getMessage()
            if (mSelectMode || null == message || null == mChatItemLongClickListener) return@OnLongClickListener false
            mChatItemLongClickListener.textLongClick(message, AnchorView(llContent, tvContent))
            true
        }
        llContent.setOnLongClickListener(longClick)
        // the text takes its own touches once it holds links: its taps and long presses stay the item's,
        // and the release of a long press on a link does not open it
        tvContent.setOnLongClickListener { AutoLinkHelper.getInstance().setLongClick(true); longClick.onLongClick(it) }
        tvContent.setOnClickListener { AutoLinkHelper.getInstance().setLongClick(false); llContent.performClick() }
    }

    override fun refreshItemView(message: ChatPostMessage) {
        super.refreshItemView(message)
        tvContent.text = AutoLinkHelper.getInstance().getSpannableString(context, session?.identifier, message, tvContent, tvContent.text, context.resources.getColor(R.color.peer_link))
    }

    override fun handleContentRootViewClick(): Boolean {
        val text = getMessage() as? TextChatMessage ?: return false
        mChatItemClickListener?.textClick(text, text.text) ?: return false
        return true
    }
}
