package com.selnotro.atwork.modules.chat.inter

import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment

/** Which mode the message list is shown in (normal chat or picking messages). */
interface ChatModeListener {
    fun getChatModel(): ChatDetailFragment.ChatModel
}
