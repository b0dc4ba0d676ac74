package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context

/** A notice line of the chat list (MeetingNotice). */
class MeetingNoticeItemView(context: Context) : NoticeMessageChatItemView(context)
