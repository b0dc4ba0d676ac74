/*
 * Lets a chat view hand out its embedded BotChatView to callers.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import com.selnotro.atwork.modules.chat.component.chat.BotChatView

interface IBotChatView {
    fun vBotChatView(): BotChatView
}
