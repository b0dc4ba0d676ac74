/*
 * Non-suspending; returns the list from remoteQueryAllBotAppsSync for the given context, with no
 * caching done here.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.modules.bot.data.remote.remoteQueryAllBotAppsSync

internal fun queryAllBotAppsSuspendBody(context: Context): List<App> {
    return remoteQueryAllBotAppsSync(context)
}
