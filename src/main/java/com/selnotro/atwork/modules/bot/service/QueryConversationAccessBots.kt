/*
 * Hands the given bot list unchanged to the callback, returning Unit.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.bot.Bot

suspend fun queryConversationAccessBots(conversationBotList: List<Bot>, block: (bots: List<Bot>) -> Unit) = block(conversationBotList)
