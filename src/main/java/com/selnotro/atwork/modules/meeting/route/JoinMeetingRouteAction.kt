/*
 * Starts the join-meeting screen with the route's URI, which is null when the route parameters or
 * their URI are missing.
 */
package com.selnotro.atwork.modules.meeting.route

import android.content.Context

import com.selnotro.atwork.modules.meeting.activity.JoinUmeetingActivity
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams

class JoinMeetingRouteAction(routeParams: RouteParams) : RouteAction(routeParams) {
    override fun action(context: Context) {
        JoinUmeetingActivity.start(context, this.routeParams?.uri)
    }
}
