package com.selnotro.atwork.modules.route.manager

import android.content.Context
import com.velbevan.workplus.api.route.spi.IRouteActionProvider
import com.velbevan.workplus.module.live.LiveRouteAction
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.modules.aboutme.route.UserRouteAction
import com.selnotro.atwork.modules.app.route.OpenAppRouteAction
import com.selnotro.atwork.modules.email.route.W6sAppEmailRouteAction
import com.selnotro.atwork.modules.meeting.route.DetailWpMeetRouteAction
import com.selnotro.atwork.modules.meeting.route.JoinMeetingRouteAction
import com.selnotro.atwork.modules.route.action.ApplyRouteAction
import com.selnotro.atwork.modules.route.action.ChatDetailRouteAction
import com.selnotro.atwork.modules.route.action.EmailRouteAction
import com.selnotro.atwork.modules.route.action.FaceBioRouteAction
import com.selnotro.atwork.modules.route.action.MainRouteAction
import com.selnotro.atwork.modules.route.action.NewsSummaryAction
import com.selnotro.atwork.modules.route.action.OpenLinkRouteAction
import com.selnotro.atwork.modules.route.action.OpenWxMiniProgramRouteAction
import com.selnotro.atwork.modules.route.action.PhoneRouteAction
import com.selnotro.atwork.modules.route.action.RouteAction
import com.selnotro.atwork.modules.route.action.SplashRouteAction
import com.selnotro.atwork.modules.route.model.RouteParams
import com.selnotro.atwork.modules.route.other.OtherAppRouteActionProducer
import com.selnotro.atwork.modules.route.pay.WxRouteActionProducer
import com.selnotro.atwork.modules.search.route.OpenSearchRouteAction
import com.selnotro.atwork.modules.sms.SystemSmsRouteAction
import com.selnotro.atwork.modules.voip.route.OpenVoipRouteAction

/**
 * Turns a route uri into the action that handles it: phone, sms and mailto uris, WeChat and other apps'
 * links, the app's own scheme (its host names the action), then the providers other modules
 * registered. Null: no action for it.
 */
object RouteActionFactory {

    private val providers = ArrayList<IRouteActionProvider>()

    /**
     * A provider registered again under the same name replaces the first.
     */
    fun registerRouteActionProvider(provider: IRouteActionProvider) {
        providers.removeAll { it.getName() == provider.getName() }
        providers.add(provider)
    }

    fun produce(routeParams: RouteParams): RouteAction? {
        val uri = routeParams.uri ?: return null
        val scheme = uri.scheme?.lowercase() ?: return null

        when (scheme) {
            "tel" -> return PhoneRouteAction(routeParams)
            "sms", "smsto" -> return SystemSmsRouteAction(routeParams)
            "mailto" -> return W6sAppEmailRouteAction(routeParams)
            "weixin" -> return WxRouteActionProducer().produce(routeParams)
        }

        OtherAppRouteActionProducer().produce(routeParams)?.let { return it }

        if (isAppScheme(scheme)) {
            produceAppRouteAction(routeParams)?.let { return it }
        }

        return providers.firstOrNull { it.mapping(uri) }?.let { provider ->
            object : RouteAction(routeParams) {
                override fun action(context: Context) {
                    provider.route(context, uri)
                }
            }
        }
    }

    private fun isAppScheme(scheme: String): Boolean {
        val appScheme = BeeWorks.getInstance().config?.scheme
        return "workplus" == scheme || scheme.equals(appScheme, ignoreCase = true)
    }

    /**
     * scheme://host/path?query: the host names the action, the path and query are its arguments.
     */
    private fun produceAppRouteAction(routeParams: RouteParams): RouteAction? {
        return when (routeParams.uri?.host?.lowercase()) {
            "splash" -> SplashRouteAction(routeParams)
            "main" -> MainRouteAction()
            "openlink" -> OpenLinkRouteAction(routeParams)
            "chat" -> ChatDetailRouteAction(routeParams)
            "apply" -> ApplyRouteAction(routeParams)
            "email" -> EmailRouteAction(routeParams)
            "w6s_email" -> W6sAppEmailRouteAction(routeParams)
            "face_bio" -> FaceBioRouteAction(routeParams)
            "news_summary" -> NewsSummaryAction(routeParams)
            "wx_mini_program" -> OpenWxMiniProgramRouteAction(routeParams)
            "search" -> OpenSearchRouteAction(routeParams)
            "user" -> UserRouteAction(routeParams)
            "openapp" -> OpenAppRouteAction(routeParams)
            "meeting" -> JoinMeetingRouteAction(routeParams)
            "wp_meet" -> DetailWpMeetRouteAction(routeParams)
            "voip" -> OpenVoipRouteAction(routeParams)
            "live" -> LiveRouteAction(routeParams)
            else -> null
        }
    }
}
