/*
 * Writes a throwable's stack trace, prefixed "[bot]", through LogUtil.d; nothing is emitted to the
 * receiving collector.
 */
package com.selnotro.atwork.modules.bot.service

import android.util.Log

import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.utils.LogUtil

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Bot>.logBotWithCommandsError(e: Throwable) {
    LogUtil.d("[bot] ${Log.getStackTraceString(e)}")
}
