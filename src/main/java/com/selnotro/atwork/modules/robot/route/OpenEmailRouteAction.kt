/*
 * Opens the email main screen for the robot feature by building a RouteMainContext flagged
 * fromRobot and passing it to W6sAppEmail.routeMain.
 */
package com.selnotro.atwork.modules.robot.route

import android.app.Activity
import com.selnotro.atwork.modules.email.RouteMainContext
import com.selnotro.atwork.modules.email.W6sAppEmail

class OpenEmailRouteAction {


    fun action(context: Activity) {
        openK9Mail(context)
    }

    private fun openK9Mail(activity: Activity) {
        val routeMainContext = RouteMainContext(
                activity,
                "workplus_email_id",
                fromRobot = true
        )
        W6sAppEmail.routeMain(routeMainContext)
    }


}
