/*
 * Adds a bot to a conversation through the remote call and attaches that bot's freshly queried
 * commands to the returned list. It then writes the list to local storage and to BotCache, and
 * dispatches a change event built from the cache.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.velbevan.ktx.collection.singleList
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.data.local.cache.BotCache
import com.selnotro.atwork.modules.bot.data.local.localBatchPutConversationBotListOrClean
import com.selnotro.atwork.modules.bot.data.remote.remoteAddConversionBotSync
import com.selnotro.atwork.modules.bot.event.BotEventDispatcher

internal class AddBotLambda(
    private val conversationContext: SourceContext,
    private val context: Context,
    private val bot: Bot,
    ) : () -> List<Bot>{
    override fun invoke(): List<Bot> {
        // Both sourceId and sourceParticipantType must be non-null, or the !! operators throw
        // before any remote call is made.
        val sourceId = conversationContext.sourceId!!
        val result = remoteAddConversionBotSync(context, sourceId, conversationContext.sourceParticipantType?.stringValue()!!, bot)

        val botCommands = BotManager.queryBotCommandsRemoteSync(context, singleList(bot.id))
        // single() throws unless the command query yields exactly one entry; if no returned bot
        // matches bot.id, no commands are attached.
        result.firstOrNull { it.id == bot.id }?.botCommandBearer = botCommands.single()

        localBatchPutConversationBotListOrClean(sourceId, result, false)
        BotCache.addBots(sourceId, result)

        // The event carries every cached bot of the conversation, not just result; orEmpty sends
        // an empty list when the cache holds none.
        val bots = BotCache.getConversationBots(sourceId).orEmpty()
        BotEventDispatcher.dispatchBotChangeEvent(context, bots)

        return result
    }

}
