/*
 * Suspends while BotManager queries all bot apps for the context and returns them as a list.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.selnotro.atwork.infrastructure.model.app.App

internal suspend fun queryAllBotAppsFlow(context: Context): List<App> = BotManager.queryAllBotAppsSuspend(context)
