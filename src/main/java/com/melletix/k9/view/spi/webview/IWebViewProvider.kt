package com.melletix.k9.view.spi.webview

import android.content.Context
import android.net.Uri
import com.zalralix.IWebView

/** Lets the host adjust the message web view: links, user agent, message text, resources. */
interface IWebViewProvider {
    val muteOnCreateContextMenu: Boolean
    fun route(context: Context, uri: Uri)
    fun settingsUserAgent(userAgent: String?): String
    fun loadMessageText(messageText: String?): String?
    fun onLoadResource(view: IWebView, url: String): Boolean
}
