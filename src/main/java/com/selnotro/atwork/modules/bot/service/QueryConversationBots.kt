/*
 * Invokes the callback with the bot list as given, with no filtering.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.bot.Bot

suspend fun queryConversationBots(conversationBotList: List<Bot>, block: (bots: List<Bot>) -> Unit) = block(conversationBotList)
