/*
 * Wraps any IWebView through Kotlin delegation, passing every interface member to the given
 * instance.
 */
package com.velbevan.webview.x5.tbs.webview

class WebView(
    webview: IWebView
): IWebView by webview {

}
