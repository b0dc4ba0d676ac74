package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.selnotro.atwork.api.sdk.bot.model.BotActionClickRequest
import com.selnotro.atwork.modules.bot.data.remote.remoteBotActionClickSync

/**
 * Body for [BotManager.triggerBotActionFlow]'s flow builder.
 */
fun triggerBotAction(
    context: Context,
    messageId: String,
    clickRequest: BotActionClickRequest
): String = remoteBotActionClickSync(context, messageId, clickRequest)
