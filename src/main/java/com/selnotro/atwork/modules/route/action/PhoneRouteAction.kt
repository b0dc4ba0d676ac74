/*
 * Passes the route URI to IntentUtil.callPhoneJump; without params or a URI the action silently
 * does nothing.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.utils.IntentUtil

class PhoneRouteAction(params: RouteParams?) : RouteAction(params) {
    override fun action(context: Context) {
        val routeParams = routeParams
        val uri = routeParams?.uri
        if (uri != null) {
            IntentUtil.callPhoneJump(context, uri)
        }
    }

}
