/*
 * Contract letting a host adjust how messages show in a web view: user agent, resource loads,
 * routing and message text.
 */
package com.velbevan.w6s.email.api

import android.content.Context
import android.net.Uri
import com.velbevan.webview.x5.tbs.webview.IWebView

interface ExposeWebViewProvider {
    fun settingsUserAgent(userAgent: String?): String

    fun onLoadResource(view: IWebView, url: String): Boolean {
        return false
    }

    fun route(context: Context, uri: Uri)

    val muteOnCreateContextMenu: Boolean

    /**
     * The default returns null, so implementers need not override it.
     */
    fun loadMessageText(text: String?): String? {
        return null
    }
}
