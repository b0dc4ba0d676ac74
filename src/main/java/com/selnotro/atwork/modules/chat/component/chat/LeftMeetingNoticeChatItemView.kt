package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context

/** A received message item of the chat list (LeftMeetingNotice). */
class LeftMeetingNoticeChatItemView(context: Context) : LeftMessageSummaryChatItemView(context, null)
