package com.selnotro.atwork.modules.chat.component.chat.reference

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.LeftMessageSummaryChatItemView

/** A received message item of the chat list (LeftReferencedShareLinkMessage). */
class LeftReferencedShareLinkMessageChatItemView(context: Context, session: Session?) : LeftMessageSummaryChatItemView(context, session)
