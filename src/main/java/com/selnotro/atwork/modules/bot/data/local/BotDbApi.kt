/*
 * Top-level functions that pass bot data reads and writes to two database repositories: one keeps
 * bot lists per conversation, the other keeps bot command lists. Each call hands its arguments
 * over unchanged.
 */
package com.selnotro.atwork.modules.bot.data.local

import com.velbevan.db.service.repository.bot.BotCommandRepository
import com.velbevan.db.service.repository.bot.BotConversationRepository
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.infrastructure.model.bot.BotCommandBearer

// Database : BotConversationRepository
fun localGetConversationBots(conversationId: String) : List<Bot> {
    return BotConversationRepository.queryConversionBotList(conversationId)
}

/**
 * Returns the repository's Boolean result as it is.
 */
fun localRemoveConversationBot(conversationId: String, botId: String): Boolean {
    return BotConversationRepository.deleteConversationBot(conversationId, botId)
}

/**
 * isClear defaults to true, so callers that leave it out get the clearing variant named in the
 * call.
 */
fun localBatchPutConversationBotListOrClean(conversationId: String, botList: List<Bot>, isClear: Boolean = true) {
    BotConversationRepository.batchInsertConversationBotListOrClean(conversationId, botList, isClear)
}



fun localBotCommandList(botId: String) : List<BotCommand> {
    return BotCommandRepository.queryBotCommandList(botId)
}

/**
 * Despite the return, this yields whatever the repository call returns, with no further
 * processing.
 */
fun localBatchPutBotCommandBearerListAndClean(botCommandBearerList: List<BotCommandBearer>) {
    return BotCommandRepository.batchInsertBotCommandBearerListAndClean(botCommandBearerList)
}
