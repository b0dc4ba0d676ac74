/*
 * Adapts ExposeWebViewProvider to the mail module's IWebViewProvider, forwarding routing,
 * user-agent and message-text hooks directly. The context-menu flag is a getter, so each read
 * reflects the wrapped provider's current value.
 */
package com.velbevan.w6s.email

import android.content.Context
import android.net.Uri
import com.zalralix.IWebView
import com.velbevan.w6s.email.api.ExposeWebViewProvider
import com.melletix.k9.view.spi.webview.IWebViewProvider

class ProxyWebViewProvider(private val exposeWebViewProvider: ExposeWebViewProvider) : IWebViewProvider {

    override val muteOnCreateContextMenu: Boolean
        get() = exposeWebViewProvider.muteOnCreateContextMenu

    override fun route(context: Context, uri: Uri) {
        exposeWebViewProvider.route(context, uri)
    }

    override fun settingsUserAgent(userAgent: String?): String {
        return exposeWebViewProvider.settingsUserAgent(userAgent)
    }

    override fun loadMessageText(messageText: String?): String?
        = exposeWebViewProvider.loadMessageText(messageText)


    /**
     * Forwards the url together with a new anonymous x5 IWebView instance created on each call,
     * and the exposed provider's Boolean becomes the result.
     */
    override fun onLoadResource(view: IWebView, url: String): Boolean {
        // Wraps the mail module's web view into the x5 web view type expected by the exposed provider
        val webview = object : com.velbevan.webview.x5.tbs.webview.IWebView {
        }
        return exposeWebViewProvider.onLoadResource(webview, url)
    }
}
