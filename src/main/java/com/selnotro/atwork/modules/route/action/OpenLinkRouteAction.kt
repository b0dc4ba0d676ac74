package com.selnotro.atwork.modules.route.action

import android.content.Context
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.route.api.RouteActionApi
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.widget.manager.WidgetManager

/**
 * scheme://openlink: with url= (a shared article) that page opens; with widget= and entry= (a
 * local:// page, UrlRouteHelper.analyzeUrl) the widget's entry opens; bare (the media
 * notification) the main screen comes forward.
 */
class OpenLinkRouteAction(params: RouteParams) : RouteAction(params) {

    override fun action(context: Context) {
        val uri = routeParams?.uri
        val url = uri?.getQueryParameter("url")
        val widget = uri?.getQueryParameter("widget")
        when {
            !url.isNullOrEmpty() -> UrlRouteHelper.routeUrl(context, url)
            // the entry is not encoded: all after "entry=", its query and fragment too; without one
            // the widget's main entry
            !widget.isNullOrEmpty() -> RouteActionApi().routeWidget(context, widget, uri.toString().substringAfter("entry=", WidgetManager.getWidgetEntryValue(widget) ?: ""))
            else -> context.startActivity(MainActivity.getMainActivityIntent(context, false))
        }
    }
}
