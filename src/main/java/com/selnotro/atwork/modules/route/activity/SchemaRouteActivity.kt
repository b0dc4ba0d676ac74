package com.selnotro.atwork.modules.route.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.login.service.HandleLoginService

/**
 * Opens a link of the app's own scheme from outside the app (the media notification's
 * "scheme://openlink", another app's "scheme://openApp"): routed at once, after which this screen
 * without a view closes; a route that opens its screen later (openApp, once the app is found) opens
 * it from this FragmentActivity. Signed out, the login comes first and the main screen then opens
 * the link on top of it (MainRouteAction).
 */
class SchemaRouteActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!LoginUserInfo.getInstance().isLogin(this)) {
            HandleLoginService.toLoginHandle(this, Intent(intent), true)
            return
        }
        intent.data?.let { UrlRouteHelper.routeUrl(this, it) }
        finish()
    }
}
