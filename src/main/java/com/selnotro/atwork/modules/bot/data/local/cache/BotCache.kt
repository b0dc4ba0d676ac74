/*
 * Keeps an in-process map from participant id to that conversation's mutable bot list. Reads for
 * one conversation go straight to the map. Command lookups and updates scan bots across all
 * conversations, so a bot id cached under several participants is read from its first match but
 * updated in every list.
 */
package com.selnotro.atwork.modules.bot.data.local.cache

import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommandBearer

object BotCache {

    /**
     * Conversation : Bots
     * conversationId : [Bot]
     */
    private val conversationBotMappings = hashMapOf<String, MutableList<Bot>>()


    fun clear() {
        conversationBotMappings.clear()
    }

    fun getConversationBot(participantId: String, botId: String) : Bot? {
        val conversationBots = getConversationBots(participantId) ?: return null
        return conversationBots.find { it.id == botId }
    }

    fun getConversationBots(participantId: String) : List<Bot>? {
        return conversationBotMappings[participantId]
    }

    /**
     * Returns the command bearer of the first bot with this id, or null when no bot matches or
     * that bot has none.
     */
    fun getBotCommands(botId: String): BotCommandBearer? {
        return conversationBotMappings.values
            .filterNotNull()
            .flatten()
            .firstOrNull {
                it.id == botId
            }.run {
                this?.botCommandBearer
            }
    }

    /**
     * Each cached bot whose id equals some bearer's appId gets the first such bearer. Bots with no
     * match keep their current bearer.
     */
    fun updateAllBotCommands(botCommandBearerList: List<BotCommandBearer>) {
        conversationBotMappings
            .values
            .filterNotNull()
            .flatten()
            .filter {
                botCommandBearerList.any { botCommandBearer -> it.id == botCommandBearer.appId }
            }
            .forEach { bot ->
                botCommandBearerList.find {
                    bot.id == it.appId
                }.let {
                    if (null == it) return@let

                    bot.botCommandBearer = it
                }
            }
    }


    fun putBot(participantId: String, bot: Bot) {
        conversationBotMappings.getOrPut(participantId) { ArrayList() }.add(bot)
    }

    fun putBots(participantId: String, bots: List<Bot>) {
        // Replaces any existing list with a mutable copy, so later changes to the caller's list
        // don't reach the cache.
        conversationBotMappings[participantId] = bots.toMutableList()
    }

    fun addBots(participantId: String, bots: List<Bot>) {
        conversationBotMappings.getOrPut(participantId) { ArrayList() }.addAll(bots)
    }

    fun removeBot(participantId: String, bot: Bot) {
        // Removes the first equal bot, and does nothing when the participant has no list.
        conversationBotMappings[participantId]?.remove(bot)
    }

}
