/*
 * Emits an app's bot with commands, first the locally stored version. When comboRemote is true, it
 * then emits the same bot with its commands refreshed from the remote query.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.velbevan.ktx.collection.singleList
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.bot.Bot
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Bot?>.queryAppBotWithCommandsOrNullFlow(app: App, comboRemote: Boolean, context: Context) {
    // first, emit local result.
    val localBot = BotManager.queryAppBotLocalWitCommandsSync(app)
    emit(localBot)

    if (comboRemote.not()) {
        return
    }

    // then, emit remote result.
    try {
        // mBot is the same object as localBot, so the already emitted value is changed too. Any
        // exception, including single() not finding exactly one entry, emits null instead.
        val mBot = localBot
        val botCommands = BotManager.queryBotCommandsRemoteSync(context, singleList(app.id))
        mBot.botCommandBearer = botCommands.single()

        emit(mBot)
    } catch (e: Exception) {
        // error
        emit(null)
    }

}
