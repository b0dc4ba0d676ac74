package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context

/** A sent message item of the chat list (RightVoip). */
class RightVoipChatItemView(context: Context) : RightMessageSummaryChatItemView(context, null)
