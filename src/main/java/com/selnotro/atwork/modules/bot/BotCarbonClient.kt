/*
 * Builds CarbonClient records for invoking a bot, either by an @mention in chat (actionBy "im") or
 * by a bot command (actionBy "command").
 */
@file:JvmName("BotCarbonClient")

package com.selnotro.atwork.modules.bot

import android.content.Context
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.infrastructure.newmessage.model.CarbonClient
import com.selnotro.atwork.infrastructure.support.AtworkConfig

fun generateCarbonClientAt(context: Context, bot: Bot, inputStr: String, atAll: Boolean): CarbonClient {
    val carbonClientAt = CarbonClient()
    carbonClientAt.clientId = bot.id
    carbonClientAt.clientType = "bot"
    carbonClientAt.clientDomain = AtworkConfig.DOMAIN_ID

    // The !! throws if the bot has no resolvable local name.
    var clientName = bot.getOptimumNameLocalSync(context)!!
    carbonClientAt.clientName = clientName
    carbonClientAt.action = if (atAll) {
        inputStr.replaceFirst("@" + bot.getOptimumNameLocalSync(context) + "\u00A0", "")
    } else {
        inputStr
    }
    carbonClientAt.actionBy = "im"
    return carbonClientAt
}

fun generateCarbonClientCommand(context: Context, bot: Bot, botCommand: BotCommand): CarbonClient {
    val carbonClientAt = CarbonClient()
    // Domain and id come from the command, not from AtworkConfig and the bot as in the @mention
    // path.
    carbonClientAt.clientDomain = botCommand.domainId
    carbonClientAt.clientId = botCommand.appId
    carbonClientAt.clientName = bot.getOptimumNameLocalSync(context)!!
    carbonClientAt.clientType = "bot"
    carbonClientAt.action = botCommand.command
    carbonClientAt.actionBy = "command"
    return carbonClientAt
}
