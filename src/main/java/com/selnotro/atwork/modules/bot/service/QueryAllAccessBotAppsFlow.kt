/*
 * Emits accessible bot apps at most once, using the cached list when cache is set and present,
 * otherwise a fresh query.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.app.App
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<App>>.queryAllAccessBotAppsFlow(cache: Boolean, updateBackground: Boolean) {
    var emitted = false
    if (cache) {
        BotManager.allAccessBotApps?.let {
            emit(it)
            emitted = true
        }
    }

    // With updateBackground, the query still runs after a cache hit, but its result is not
    // emitted. With cache set, no cached list and updateBackground false, nothing is emitted.
    if (!cache || updateBackground) {
        val apps = BotManager.queryAllAccessBotAppsSuspend(false)
        if (emitted.not()) {
            emit(apps)
        }
    }
}
