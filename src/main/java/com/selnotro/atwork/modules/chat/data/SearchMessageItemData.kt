package com.selnotro.atwork.modules.chat.data

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/** A row of the message search list: a found message, or (mIsTimeLine) the date above a day's messages. */
class SearchMessageItemData(
    @JvmField var mName: String?,
    @JvmField var mIsTimeLine: Boolean,
    @JvmField var mMessage: ChatPostMessage? = null
)
