package com.selnotro.atwork.modules.chat.component.chat.reference

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.RightMessageSummaryChatItemView

/** A sent message item of the chat list (RightReferencedAnnoImageMessage). */
class RightReferencedAnnoImageMessageChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session)
