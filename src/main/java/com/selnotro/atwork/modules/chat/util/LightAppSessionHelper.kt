package com.selnotro.atwork.modules.chat.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.activity.WebViewActivity

/**
 * Opens light apps' entries in the web view.
 */
object LightAppSessionHelper {

    /**
     * The entry opens at its route (a link into the app) when it has one, else at its first page.
     */
    @JvmStatic
    fun toWebView(context: Context, appBundle: AppBundles, webViewControlAction: WebViewControlAction) {
        val url = if (StringUtils.isEmpty(appBundle.mRouteUrl)) appBundle.mInitUrl else appBundle.mRouteUrl
        webViewControlAction.setAppBundle(appBundle).setUrl(url)
        if (StringUtils.isEmpty(webViewControlAction.mTitle)) {
            webViewControlAction.setTitle(appBundle.getTitleI18n(context))
        }

        val intent = WebViewActivity.getIntent(context, webViewControlAction)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
