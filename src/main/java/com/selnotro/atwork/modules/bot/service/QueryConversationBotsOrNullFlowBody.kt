/*
 * Emits the participant's locally stored bots first, then, only when comboRemote is true, a second
 * list fetched from the server.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.selnotro.atwork.infrastructure.model.bot.Bot
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body for [BotManager.queryConversationBotsOrNullFlow]'s flow builder.
 */
suspend fun queryConversationBotsOrNullFlowBody(
    collector: FlowCollector<List<Bot>?>,
    participantId: String,
    context: Context,
    participantType: String,
    comboRemote: Boolean
) {
    // 1. query local
    val localList = BotManager.getConversationBotsLocalSync(participantId)
    collector.emit(localList)

    // With comboRemote false, the flow completes after a single local emission.
    if (!comboRemote) {
        return
    }

    // 2. query remote
    try {
        val remoteList = BotManager.queryBotsRemoteSuspend(context, participantId, participantType)
        collector.emit(remoteList)
    } catch (error: Exception) {
        // A remote failure becomes a null emission instead of an exception, so collectors keep the
        // earlier local list.
        collector.emit(null)
    }
}
