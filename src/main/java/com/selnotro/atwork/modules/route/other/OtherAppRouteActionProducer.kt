/*
 * Returns an OtherAppRouteAction only when the URI scheme is in WHITE_LIST, and null otherwise.
 */
package com.selnotro.atwork.modules.route.other

import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams

class OtherAppRouteActionProducer {

    fun produce(routeParams: RouteParams): RouteAction? {

        if (schemeLegal(routeParams)) {
            return OtherAppRouteAction(routeParams)
        }

        return null
    }

    companion object {

        val WHITE_LIST = arrayOf(
            "wemeet",
        )

        /**
         * 检查uri的 scheme是否合法
         */
        fun schemeLegal(routeParams: RouteParams): Boolean {
            val uri = routeParams.uri

            return schemeLegal(uri?.scheme)
        }

        /**
         * 检查scheme是否合法
         */
        fun schemeLegal(protocol: String?): Boolean {
            // A null uri or scheme is never in the list, so it yields false; the match is exact
            // and case-sensitive.
            return protocol in WHITE_LIST
        }

    }

}
