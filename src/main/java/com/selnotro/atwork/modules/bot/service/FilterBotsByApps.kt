/*
 * Keeps only bots whose id equals some app's id; a null bot list stays null.
 */
package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.bot.Bot

suspend fun filterBotsByApps(originBotList: List<Bot>?, apps: List<App>): List<Bot>? {
    return originBotList?.filter { bot -> apps.any { app -> app.id == bot.id } }
}
