/*
 * Reports through the callback whether botId matches the id of any accessible bot app.
 */
package com.selnotro.atwork.modules.bot.service

internal suspend fun isBotAccessibleSuspend(botId: String, block: (Boolean) -> Unit) {
    val accessBots = BotManager.queryAllAccessBotAppsSuspend()
    val accessible = accessBots.any { botId == it.id }

    return block(accessible)
}
