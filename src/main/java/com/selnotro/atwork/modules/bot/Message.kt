/*
 * Finds the bot behind a chat message: non-bot senders give null, then a locally stored
 * conversation bot is tried, then a bot derived from an app, and only then a new Bot is built from
 * the message.
 */
package com.selnotro.atwork.modules.bot

import android.content.Context
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotInfo
import com.selnotro.atwork.infrastructure.model.bot.Target
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.app.deriveApp
import com.selnotro.atwork.modules.bot.service.BotManager

suspend fun ChatPostMessage.deriveBot(context: Context): Bot? {
    if (ParticipantType.Bot != mFromType) return null

    BotManager.queryConversationBotLocal(context, to, from)?.let { return it }
    deriveApp(context)?.toBot()?.let { return it }

    // The sender id, name and avatar become the bot's info, and the recipient becomes its target.
    val botInfo = BotInfo(
        id = from,
        name = mMyName,
        avatar = mMyAvatar
    )
    val botTarget = Target(participantId = to, participantDomain = mToDomain, participantType = mToType.stringValue())
    return Bot(
        botInfo = botInfo,
        target = botTarget
    )
}
