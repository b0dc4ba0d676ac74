/*
 * These are the callbacks an interceptor answers: true or a non-null response claims the call,
 * while false or null lets the dispatcher ask the next interceptor.
 */
package com.velbevan.webview.x5.tbs.hook

import com.velbevan.webview.x5.tbs.webview.IWebResourceRequest
import com.velbevan.webview.x5.tbs.webview.IWebResourceResponse
import com.velbevan.webview.x5.tbs.webview.IWebView

interface IHookWebViewInterceptor {

    /**
     * Passes null headers, so implementers only write the three-argument form.
     */
    fun loadUrl(view: IWebView, url: String) =
        loadUrl(view, url, null)

    fun loadUrl(view: IWebView, url: String, additionalHttpHeaders: Map<String?, String?>?): Boolean

    fun shouldInterceptRequest(view: IWebView, request: IWebResourceRequest): IWebResourceResponse?

    fun shouldOverrideUrlLoading(view: IWebView, request: IWebResourceRequest): Boolean
}
