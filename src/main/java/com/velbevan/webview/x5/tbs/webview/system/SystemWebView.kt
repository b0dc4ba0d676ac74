/*
 * Wraps the Android platform WebView as the engine-neutral IWebView.
 */
package com.velbevan.webview.x5.tbs.webview.system

import com.velbevan.webview.x5.tbs.webview.IWebView

class SystemWebView(private val webview: android.webkit.WebView): IWebView {

}
