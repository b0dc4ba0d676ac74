/*
 * Fetches a participant's conversation bots remotely, attaches each bot's command bearer from a
 * second remote query, then stores the list locally and in BotCache before returning it.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context

import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.data.local.cache.BotCache
import com.selnotro.atwork.modules.bot.data.local.localBatchPutConversationBotListOrClean
import com.selnotro.atwork.modules.bot.data.remote.remoteQueryConversationBotsSync

suspend fun queryBotsRemoteSuspend(context: Context, participantId: String, participantType: String): List<Bot> {

    val conversationBotList = remoteQueryConversationBotsSync(context, participantId, participantType)

    // attach each bot's command bearer, matched by app id
    if (conversationBotList.isNotEmpty()) {
        val botIdList = conversationBotList.map { it.id }
        // One request covers every bot id; it is skipped when no bots came back.
        val botWithCommandsList = BotManager.queryBotCommandsRemoteSync(context, botIdList)
        conversationBotList.forEach {
            // A bot with no matching appId gets a null bearer; with duplicate appIds the first
            // match wins.
            it.botCommandBearer = botWithCommandsList.find { botWithCommands -> botWithCommands.appId == it.id }
        }
    }

    // Both stores are written even for an empty list, and after the bearers are attached.
    localBatchPutConversationBotListOrClean(participantId, conversationBotList)
    BotCache.putBots(participantId, conversationBotList)

    return conversationBotList
}
