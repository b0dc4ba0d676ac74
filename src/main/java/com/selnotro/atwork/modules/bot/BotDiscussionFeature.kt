/*
 * Creates the chat-detail entry for bot commands, with a fixed id, the feature key "BotCommand"
 * and a localized name.
 */
package com.selnotro.atwork.modules.bot

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.w6s.ctxApp

fun createBotChatDetailFeature(): ChatDetailFeature {
    val botFeature = ChatDetailFeature()
    botFeature.id = "BOT_COMMAND_FEATURE_ID"
    botFeature.name = ctxApp.getString(R.string.bot_command)
    botFeature.feature = "BotCommand"

    return botFeature
}
