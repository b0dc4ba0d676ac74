/*
 * Base for route actions: a subclass either overrides action or supplies an intent through
 * getActionIntent, which the default action starts, while cancel and wrong are empty hooks.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.modules.route.model.RouteParams

abstract class RouteAction(val routeParams: RouteParams? = null) {
    open fun cancel(context: Context) {}
    open fun wrong(context: Context) {}
    open fun getActionIntent(context: Context): Intent? = null

    open fun action(context: Context) {
        getActionIntent(context)?.let {
            context.startActivity(it)
        }
    }
}
