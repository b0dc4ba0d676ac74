/*
 * Wraps a ready-made Intent as a RouteAction, returning that same intent whatever context is
 * passed.
 */
package com.selnotro.atwork.modules.route.model

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.modules.route.action.RouteAction

class IntentRouteAction(private val intent: Intent) : RouteAction() {

    override fun getActionIntent(context: Context): Intent {
        return intent
    }
}
