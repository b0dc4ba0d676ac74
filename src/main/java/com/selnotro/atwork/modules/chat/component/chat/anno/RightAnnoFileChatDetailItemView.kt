package com.selnotro.atwork.modules.chat.component.chat.anno

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.component.chat.RightMessageSummaryChatItemView

/** A sent message item of the chat list (RightAnnoFile). */
class RightAnnoFileChatDetailItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session)
