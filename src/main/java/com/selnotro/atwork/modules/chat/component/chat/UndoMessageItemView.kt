package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context

/** A notice line of the chat list (UndoMessage). */
class UndoMessageItemView(context: Context) : NoticeMessageChatItemView(context)
