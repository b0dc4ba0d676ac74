package com.selnotro.atwork.modules.route.other

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.model.RouteParams

/**
 * A link of another app whose scheme is white-listed (OtherAppRouteActionProducer): that app opens it. Without an app for it a toast says the route is not found.
 */
open class OtherAppRouteAction(params: RouteParams?) : RouteAction(params) {

    override fun getActionIntent(context: Context): Intent? {
        val uri = routeParams?.uri ?: return null
        return Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    override fun action(context: Context) {
        val intent = getActionIntent(context) ?: return
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e("[route] no app for ${intent.data}")
            AtworkToast.showToast(context.getString(R.string.route_action_not_found))
        }
    }
}
