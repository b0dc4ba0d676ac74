/*
 * Always starts SplashActivity using the intent from SplashActivity.getIntent, ignoring any route
 * parameters given to the constructor.
 */
package com.selnotro.atwork.modules.route.action

import android.content.Context
import com.selnotro.atwork.modules.main.activity.SplashActivity
import com.selnotro.atwork.modules.route.model.RouteParams

class SplashRouteAction(params: RouteParams?) : RouteAction(params) {

    override fun action(context: Context) {
        context.startActivity(SplashActivity.getIntent(context))
    }
}
