package com.selnotro.atwork.modules.chat.component.chat.anno

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.LeftMessageSummaryChatItemView

/** A received message item of the chat list (LeftAnnoImage). */
class LeftAnnoImageChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session)
