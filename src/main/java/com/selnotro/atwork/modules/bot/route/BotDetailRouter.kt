/*
 * Opens the app detail screen for a bot, doing the lookup in a coroutine from the context's scope
 * so the call returns at once.
 */
package com.selnotro.atwork.modules.bot.route

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.appstore.ui.activity.AppDetailActivity
import com.selnotro.atwork.modules.bot.deriveApp
import com.selnotro.atwork.modules.bot.toAppBundle

import kotlinx.coroutines.launch

fun routeDetail(context: Context, bot: Bot, conversationContext: SourceContext?) {
    getCoroutineScope(context).launch {
        val app = bot.deriveApp(context)
        // Falls back to a bundle built from the bot when no app is derived or the app has no main
        // bundle.
        val appBundle = app?.mainBundle ?: bot.toAppBundle()

        // appDetail 作为普通 bot ，普通应用可以直接通过 跳转appDetail 来处理入口
        AppDetailActivity.startActivity(context, appBundle!!, bot, conversationContext)
    }
}
