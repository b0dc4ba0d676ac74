/*
 * Opens email through OpenEmailHelper, but only when the route runs from an Activity; any other
 * Context returns without effect.
 */
package com.selnotro.atwork.modules.route.action

import android.app.Activity
import android.content.Context
import com.selnotro.atwork.modules.email.util.OpenEmailHelper
import com.selnotro.atwork.modules.route.model.RouteParams

class EmailRouteAction(routeParams: RouteParams?) : RouteAction(routeParams) {

    override fun action(context: Context) {

        if (context !is Activity) {
            return
        }

        OpenEmailHelper.openEmail(context)
    }
}
