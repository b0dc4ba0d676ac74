package com.selnotro.atwork.modules.chat.util

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/** Messages the user does not see in a chat: those only carrying an action for others. */
object HideMessageHelper {

    @JvmStatic
    fun isHide(message: ChatPostMessage): Boolean = message.isActionMessage

    @JvmStatic
    fun hideMessageList(messages: MutableList<out ChatPostMessage>) {
        messages.removeAll { isHide(it) }
    }
}
