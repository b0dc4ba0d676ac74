package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/** A received burn-after-reading message of the chat list: its summary only, a tap opens it. */
class LeftBurnChatItemView(context: Context) : LeftMessageSummaryChatItemView(context, null) {

    override fun refreshItemView(message: ChatPostMessage) {
        super.refreshItemView(message)
        tvContent.text = message.sessionShowTitle
    }
}
