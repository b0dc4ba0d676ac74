/*
 * Exposes the routing features behind the IRouteApi service interface, registered through the
 * ServiceAnno annotation. Provider registration goes to RouteActionFactory, and URL checks and URL
 * routing go to UrlRouteHelper, so this class keeps no state of its own. Only widget opening does
 * work here: it builds an action and starts WebViewActivity.
 */
package com.selnotro.atwork.modules.route.api

import android.content.Context
import com.velbevan.workplus.api.route.IRouteApi
import com.velbevan.workplus.api.route.spi.IRouteActionProvider
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.route.manager.RouteActionFactory
import com.selnotro.atwork.modules.widget.extension.setEntryUrl
import com.xiaojinzi.component.anno.ServiceAnno

@ServiceAnno(IRouteApi::class)
class RouteActionApi : IRouteApi {
    override fun registerRouteActionProvider(provider: IRouteActionProvider) {
        RouteActionFactory.registerRouteActionProvider(provider)
    }

    override fun isLegal(url: String): Boolean {
        return UrlRouteHelper.isLegal(url)
    }

    override fun routeUrl(context: Context, url: String) {
        UrlRouteHelper.routeUrl(context, url)
    }

    override fun routeWidget(context: Context, realWidget: String, entry: String) {
        // A new action is made on each call, so no settings carry over between widget launches.
        val action = WebViewControlAction.newAction()
        // setEntryUrl fills the action from realWidget and entry before the intent is built.
        context.startActivity(WebViewActivity.getIntent(context, action.setEntryUrl(context, realWidget, entry)))
    }


}
