/*
 * Wraps the X5 SDK WebView as the engine-neutral IWebView.
 */
package com.velbevan.webview.x5.tbs.webview.x5

import com.velbevan.webview.x5.tbs.webview.IWebView

class X5WebView(private val webview: com.tencent.smtt.sdk.WebView): IWebView {

}
