/*
 * Re-emits each list from the upstream flow sorted by descending modifyTime.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.bot.Bot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortedConversationAccessBotsFlow(val upstream: Flow<List<Bot>?>) : Flow<List<Bot>?> {
    override suspend fun collect(collector: FlowCollector<List<Bot>?>) {
        // Null lists pass through as null; equal modifyTime values keep upstream order because the
        // sort is stable.
        upstream.collect { botList ->
            collector.emit(botList?.sortedByDescending { it.modifyTime })
        }
    }
}
