package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.model.Session

/** A sent message item of the chat list (RightSticker). */
class RightStickerChatItemView(context: Context, session: Session?) : RightMessageSummaryChatItemView(context, session)
