/*
 * Reads a participant's conversation bots from local storage, refreshes BotCache with them, and
 * returns the one matching botId.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.data.local.cache.BotCache
import com.selnotro.atwork.modules.bot.data.local.localGetConversationBots

suspend fun queryConversationBotLocal(participantId: String, botId: String): Bot? {

    val botList = localGetConversationBots(participantId)
    BotCache.putBots(participantId, botList)

    // Null when no bot has that id.
    return botList.find { botId == it.id }
}
