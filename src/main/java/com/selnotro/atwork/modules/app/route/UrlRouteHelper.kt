package com.selnotro.atwork.modules.app.route

import android.content.Context
import android.net.Uri

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.chat.util.LightAppSessionHelper
import com.selnotro.atwork.modules.route.manager.RouteActionConsumer
import com.selnotro.atwork.modules.route.manager.RouteActionFactory
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.widget.manager.WidgetManager

object UrlRouteHelper {

    /**
     * Returns true only if RouteActionFactory produces an action for the rewritten URL. An empty
     * or null URL is false, and nothing is opened.
     */
    @JvmStatic
    fun isLegal(url: String?): Boolean {
        if (StringUtils.isEmpty(url)) {
            return false
        }

        val uri = Uri.parse(analyzeUrl(url!!))
        val paramsBuilder = RouteParams.newRouteParams()
        paramsBuilder.setUri(uri)
        val params = paramsBuilder.build()
        val routeAction = RouteActionFactory.produce(params)
        val canRouterUrl = routeAction != null
        return canRouterUrl
    }


    @JvmStatic
    fun routeUrl(context: Context, uri: Uri) {
        routeUrl(context, uri.toString())
    }

    @JvmStatic
    fun routeUrl(context: Context, url: String) {
        val webViewControlAction = WebViewControlAction.newAction().apply { setUrl(analyzeUrl(url)) }
        routeUrl(context, webViewControlAction)
    }

    @JvmStatic
    fun analyzeUrl(url: String): String {
        if (!url.startsWith("local://")) {
            return url
        }

        // strip the "local://" prefix
        val path = url.substring(8)
        val slashIndex = path.indexOf("/")
        val lightAppKey = if (slashIndex >= 0) path.substring(0, slashIndex) else path

        // This is a substring match on mainEntry, and the first matching config in the list wins.
        val widgetConfig = WidgetManager.getWidgetConfigs().find { it.mainEntry?.contains(lightAppKey) == true }
        val widget = widgetConfig?.widget
        widget?.let {
            val baseUrl = BeeWorks.getInstance().config.scheme + "://openlink?widget=${it}&entry=${url}"
            return baseUrl
        }
        return url
    }

    @JvmStatic
    fun routeUrl(context: Context, webViewControlAction: WebViewControlAction) {
        if (StringUtils.isEmpty(webViewControlAction.mUrl)) {
            return
        }

        val uri = Uri.parse(webViewControlAction.mUrl)
        val scheme = uri.scheme?.lowercase()

        // A local URL without a bundle falls through to external routing, because "local" is not
        // one of the web schemes.
        if ("local" == scheme && webViewControlAction.mAppBundle != null) {
            webViewControlAction.mAppBundle!!.mRouteUrl = webViewControlAction.mUrl
            LightAppSessionHelper.toWebView(context, webViewControlAction.mAppBundle!!, webViewControlAction)
            return
        }

        // The scheme is lowercased first. A URL with no scheme is treated like http.
        val enableExtRoute = when(scheme) {
            null, "file", "http", "https" -> false
            else -> true
        }

        if (enableExtRoute) {
            val paramsBuilder = RouteParams.newRouteParams()
            paramsBuilder.setUri(uri)
            val params = paramsBuilder.build()
            if (!RouteActionConsumer.route(context, params)) {
                AtworkToast.showToast(context.getString(R.string.route_action_not_found))
            }

            return
        }

        context.startActivity(WebViewActivity.getIntent(context, webViewControlAction))
    }

    @JvmStatic
    fun routeSchemaUrl(context: Context, url: String): Boolean {
        if (StringUtils.isEmpty(url)) {
            return false
        }

        val uri = Uri.parse(url)
        val paramsBuilder = RouteParams.newRouteParams()
        paramsBuilder.setUri(uri)
        val params = paramsBuilder.build()

        return RouteActionConsumer.route(context, params)
    }
}
