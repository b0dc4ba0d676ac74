/*
 * Opens the detail screen for what a chat post message refers to, inside a coroutine on the
 * context's scope. The message is resolved to a bot first and to an app only if that fails. Either
 * match passes the message's source context to the screen it opens.
 */
@file:JvmName("AppDetailRouter")

package com.selnotro.atwork.modules.appstore.route

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.infrastructure.model.toSourceContext
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.app.deriveApp
import com.selnotro.atwork.modules.appstore.ui.activity.AppDetailActivity
import com.selnotro.atwork.modules.bot.deriveBot
import com.selnotro.atwork.modules.bot.route.routeDetail as routeBotDetail

import kotlinx.coroutines.launch

fun routeDetail(context: Context, sourceAppMessage: ChatPostMessage) {
    context.getCoroutineScope().launch {

        // Bot
        val bot = sourceAppMessage.deriveBot(context)
        // Checked first, so a message that resolves to a bot never reaches the app lookup.
        if (bot != null) {
            routeBotDetail(context, bot, sourceAppMessage.toSourceContext())
            return@launch
        }

        // App
        val app = sourceAppMessage.deriveApp(context)
        if (app != null) {
            // An app without a main bundle opens nothing, as does a message matching neither
            // lookup.
            val bundle = app.mainBundle ?: return@launch
            AppDetailActivity.startActivity(context, bundle, sourceContext = sourceAppMessage.toSourceContext())
        }

    }
}
