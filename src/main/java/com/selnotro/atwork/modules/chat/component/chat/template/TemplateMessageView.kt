package com.selnotro.atwork.modules.chat.component.chat.template

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.LeftMessageSummaryChatItemView

/** A received message item of the chat list (TemplateMessage). */
class TemplateMessageView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session)
