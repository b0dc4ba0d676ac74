package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session

/** A received message item of the chat list (LeftBusinessCardShare). */
class LeftBusinessCardShareChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session)
