package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context

/** A sent message item of the chat list (RightBurn). */
class RightBurnChatItemView(context: Context) : RightMessageSummaryChatItemView(context, null)
