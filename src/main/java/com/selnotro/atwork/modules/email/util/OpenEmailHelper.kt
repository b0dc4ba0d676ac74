/*
 * Opens the email main screen for an activity, tied to the fixed email session id, and asks for a
 * login check.
 */
package com.selnotro.atwork.modules.email.util

import android.app.Activity
import com.selnotro.atwork.modules.email.RouteMainContext
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.w6s.ctxApp

object OpenEmailHelper {
    @JvmStatic
    fun openEmail(activity: Activity) {
        // Without email scope the call does nothing.
        if (!W6sAppEmail.hasEmailScope(ctxApp)) return
        doOpenEmail(activity)
    }

    private fun doOpenEmail(activity: Activity) {
        W6sAppEmail.routeMain(RouteMainContext(activity, "workplus_email_id", checkLogin = true))
    }
}
