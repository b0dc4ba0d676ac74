/*
 * Logs the bot at debug level, then hands the same bot unchanged to the callback.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.utils.LogUtil

internal fun queryBotWithCommandsLambda(bot: Bot, block: (Bot) -> Unit) {
    LogUtil.d("[bot] queryBotWithCommands and result: $bot ")
    block(bot)
}
