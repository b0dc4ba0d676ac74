/*
 * Filters bots through BotManager's access check and passes the filtered list to the callback.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.bot.Bot

internal suspend fun filterAccessBotsSuspend(bots: List<Bot>, block: (list: List<Bot>) -> Unit) {
    val list = BotManager.filterAccessBots(bots)
    block(list)
}
