/*
 * Removes a bot from a conversation on the server, then from local storage and the in-memory
 * cache, and then dispatches a change event with the remaining bots. If the server call throws,
 * nothing local is touched.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.data.local.cache.BotCache
import com.selnotro.atwork.modules.bot.data.local.localRemoveConversationBot
import com.selnotro.atwork.modules.bot.data.remote.remoteRemoveConversationBotSync
import com.selnotro.atwork.modules.bot.event.BotEventDispatcher

/**
 * Body for [BotManager.removeBot].
 */
fun removeBotFromConversation(conversationContext: SourceContext, context: Context, bot: Bot) {
    // Both the source id and the participant type must be non-null, or !! throws before any
    // removal starts.
    val sourceId = conversationContext.sourceId!!
    val sourceParticipantType = conversationContext.sourceParticipantType?.stringValue()!!

    // 1. 删除远端
    remoteRemoveConversationBotSync(context, bot.id, sourceId, sourceParticipantType)
    // 2. 删除本地
    localRemoveConversationBot(sourceId, bot.id)

    BotCache.removeBot(sourceId, bot)
    // The list is read back after removal so the event carries the updated bots, and a missing
    // cache entry is sent as an empty list.
    val botList = BotCache.getConversationBots(sourceId)

    // 4. 更新操作，触发事件
    BotEventDispatcher.dispatchBotChangeEvent(context, botList?: emptyList())
}
