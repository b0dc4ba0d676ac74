/*
 * Chooses a Wx route action from the URI, trying the pay path first and then the business link,
 * and returns null if neither matches.
 */
package com.selnotro.atwork.modules.route.pay

import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams

class WxRouteActionProducer {

    fun produce(routeParams: RouteParams): RouteAction? {
        if (routeParams.uri?.path?.contains("pay") == true) {
            return WxPayRouteAction(routeParams)
        }

        val url = routeParams.uri?.toString()
        // This checks the whole URI string, so text in the host or query can match too.
        if (url?.contains("dl/business") == true) {
            return WxMiniProgramRouteAction(routeParams)
        }


        return null
    }

}
