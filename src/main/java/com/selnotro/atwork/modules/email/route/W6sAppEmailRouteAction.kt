/*
 * Handles a routed mail link in one of two ways. When the mailtoRouteSystem flag is set, the full
 * URI string goes to a registered email app. Otherwise the in-app compose screen opens with the
 * URI's scheme-specific part.
 */
package com.selnotro.atwork.modules.email.route

import android.content.Context
import com.velbevan.workplus.email.api.model.RouteComposeContext
import com.selnotro.atwork.modules.email.mailtoRouteSystem
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.utils.IntentUtil

class W6sAppEmailRouteAction(params: RouteParams?) : RouteAction(params) {

    override fun action(context: Context) {
        // If there are no route parameters or no URI, nothing happens.
        val mailURL = routeParams?.uri ?: return
        if (mailtoRouteSystem) {
            IntentUtil.startRegisteredEmail(context, mailURL.toString())
        } else  {
            W6sAppEmail.routeCompose(RouteComposeContext(context, listOf(mailURL.schemeSpecificPart)))
        }
    }
}
