/*
 * Route action that hands the route's uri to IntentUtil.startRegisteredSms; when routeParams is
 * null, a null uri is passed on.
 */
package com.selnotro.atwork.modules.sms

import android.content.Context

import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.utils.IntentUtil

class SystemSmsRouteAction(params: RouteParams?) : RouteAction(params) {

    override fun action(context: Context) {
        IntentUtil.startRegisteredSms(context, this.routeParams?.uri)
    }

}
