/*
 * Turns a URL or ready RouteParams into an action from RouteActionFactory and runs it with the
 * given context. The String overload parses the URL into a Uri and wraps it, together with the
 * optional WebViewControlAction, into RouteParams. It then hands off to the RouteParams overload.
 */
package com.selnotro.atwork.modules.route.manager

import android.content.Context
import android.net.Uri
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.route.model.RouteParams

object RouteActionConsumer {


    @JvmStatic
    fun route(context: Context, url: String, action: WebViewControlAction?): Boolean {
        // Empty input returns false before any parsing or factory lookup.
        if (StringUtils.isEmpty(url)) {
            return false
        }

        val uri = Uri.parse(url)

        val routeParams = RouteParams.newRouteParams().run {
            setUri(uri)
            setWebViewControlAction(action)
            build()
        }

        return route(context, routeParams)
    }


    fun route(context: Context, routeParams: RouteParams): Boolean {

        // Returns true only when an action was produced and run; a null from the factory gives
        // false.
        return when(val action = RouteActionFactory.produce(routeParams)) {
            null -> false
            else -> {
                action.action(context)
                true
            }
        }
    }




}
