package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session

/** A received message item of the chat list (LeftText). */
class LeftTextChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session)
