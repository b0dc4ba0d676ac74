/*
 * Web view hooks for the email module. Links are routed through UrlRouteHelper, the context menu
 * is muted, and the app's user agent suffix is appended to the web view's agent.
 */
package com.selnotro.atwork.modules.email.v1

import android.content.Context
import android.net.Uri
import com.velbevan.w6s.email.api.ExposeWebViewProvider
import com.selnotro.atwork.infrastructure.manager.http.getAppAppendUserAgent
import com.selnotro.atwork.modules.app.route.UrlRouteHelper

class EmailWebViewProvider(private val context: Context): ExposeWebViewProvider {

    override val muteOnCreateContextMenu: Boolean = true

    override fun route(context: Context, uri: Uri) {
        UrlRouteHelper.routeUrl(context, uri)
    }

    override fun settingsUserAgent(userAgent: String?): String {
        // A non-null agent is kept and followed by a space, so "Mozilla/5.0" becomes "Mozilla/5.0
        // " plus the suffix. A null agent yields the suffix alone.
        return (userAgent?.let { "$it " } ?: "") + getAppAppendUserAgent(context)
    }

}
