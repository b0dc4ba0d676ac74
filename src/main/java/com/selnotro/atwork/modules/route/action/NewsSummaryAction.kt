/*
 * Starts the IM socket service, checks its connection and then opens the news summary screen, in
 * that order, so the screen opens with the socket connection already requested.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.modules.newsSummary.activity.NewsSummaryActivity
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.services.ImSocketService

class NewsSummaryAction(routeParams: RouteParams?): RouteAction(routeParams) {
    override fun action(context: Context) {
        context.startService(Intent(context, ImSocketService::class.java))
        ImSocketService.checkConnection(context)
        context.startActivity(NewsSummaryActivity.getIntent(context))
    }
}
