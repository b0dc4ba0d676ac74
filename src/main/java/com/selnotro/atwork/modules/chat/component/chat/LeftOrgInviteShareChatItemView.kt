package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/** A received invite to an organisation: its icon, the invite and who invites; a tap opens the invite. */
class LeftOrgInviteShareChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session) {

    private val content = OrgInviteChatContent(context)

    init {
        tvContent.visibility = View.GONE
        llContent.addView(content, llContent.indexOfChild(tvContent))
    }

    override fun refreshItemView(message: ChatPostMessage) {
        super.refreshItemView(message)
        content.refresh(message)
    }

    override fun handleContentRootViewClick(): Boolean = content.click(getMessage())
}
