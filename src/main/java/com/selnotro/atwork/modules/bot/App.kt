/*
 * Converts an App into a Bot: owner and info are built from the app's fields, and the app itself
 * is kept as sourceApp.
 */
package com.selnotro.atwork.modules.bot

import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotInfo
import com.selnotro.atwork.infrastructure.model.bot.BotOwner
import com.w6s.ctxApp

fun App.toBot() = appToBot(this)

fun appToBot(app: App): Bot {
    val ownerId = BotOwner().also {
        it.ownerDomain = app.getDomainId()
        it.ownerId = app.getOwnerId()
    }

    val botInfo = BotInfo().also {
        it.id = app.mAppId
        it.avatar = app.mAvatar

        // An empty mAvatar falls back to the main bundle's avatar, which stays null when there is
        // no main bundle.
        if (app.mAvatar.isEmpty()) {
            it.avatar = app.getMainBundle()?.avatar
        }

        it.name = app.getTitleI18n(ctxApp)
        it.owner = ownerId
    }

    return Bot(null, null, null, null, botInfo, null, 0, false, 0L, 0L).also {
        it.sourceApp = app
    }
}
