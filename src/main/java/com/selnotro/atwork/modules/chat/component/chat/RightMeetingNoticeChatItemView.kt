package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context

/** A sent message item of the chat list (RightMeetingNotice). */
class RightMeetingNoticeChatItemView(context: Context) : RightMessageSummaryChatItemView(context, null)
