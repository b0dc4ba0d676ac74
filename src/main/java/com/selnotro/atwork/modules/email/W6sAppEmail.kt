package com.selnotro.atwork.modules.email

import android.app.Activity
import android.content.Context
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.modules.email.v1.initV1
import com.velbevan.w6s.email.api.IW6sEmailApi
import com.velbevan.w6s.email.api.route.IW6sEmailRouter
import com.velbevan.workplus.email.api.model.RouteComposeContext

/**
 * When true, mailto links open the system's registered mail app instead of the built-in compose
 * screen.
 */
var mailtoRouteSystem: Boolean = false

/**
 * What the host passes to open the email main screen: who asks (the id of the entry), whether
 * the login is checked first, and whether a stored account logs in without asking.
 */
data class RouteMainContext(
    val context: Context,
    val id: String,
    val checkLogin: Boolean = false,
    val fromRobot: Boolean = false,
    val isAutoLogin: Boolean = false,
)

/**
 * The app's side of the email module: starts it and routes into its screens.
 */
object W6sAppEmail {

    /** Sets the email module's config and providers around its init (EmailV1Init). */
    fun init(context: Context) {
        initV1(context)
    }

    /** Whether the domain's settings keep email open for this user. */
    fun hasEmailScope(context: Context): Boolean =
        DomainSettingsManager.getInstance().handleEmailSettingsFeature()

    suspend fun isLogin(context: Context): Boolean =
        IW6sEmailApi.instance?.isLogin(context) ?: false

    fun routeMain(routeMainContext: RouteMainContext) {
        IW6sEmailRouter.instance?.routeMain(routeMainContext.context)
    }

    fun routeCompose(routeComposeContext: RouteComposeContext) {
        IW6sEmailRouter.instance?.routeCompose(
            routeComposeContext.context,
            routeComposeContext.toList ?: emptyList(),
            routeComposeContext.topic,
            routeComposeContext.content
        )
    }

    /** Opens the compose screen with the file at [filePath] attached. */
    fun routeToComposeMessageWithAttachment(activity: Activity, filePath: String) {
        IW6sEmailRouter.instance?.routeComposeWithAttachment(activity, filePath)
    }
}
