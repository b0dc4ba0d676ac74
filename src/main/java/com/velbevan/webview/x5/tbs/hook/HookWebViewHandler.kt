/*
 * Fans the three web view callbacks out over a keyed map of interceptors and returns the first
 * non-default answer: true for the two Boolean callbacks, or a non-null response for request
 * interception. It implements the interceptor interface itself, so it can stand wherever one
 * interceptor is expected.
 */
package com.velbevan.webview.x5.tbs.hook

import com.velbevan.webview.x5.tbs.webview.IWebResourceRequest
import com.velbevan.webview.x5.tbs.webview.IWebResourceResponse
import com.velbevan.webview.x5.tbs.webview.IWebView

/**
 * Dispatches web view callbacks to every registered interceptor; the first one that handles the call wins.
 */
object HookWebViewHandler: IHookWebViewInterceptor{
    /**
     * HashMap iteration order is unspecified, so which interceptor counts as first does not follow
     * the order in which entries were put in.
     */
    private var hookWebViewInterceptorMap: HashMap<String, IHookWebViewInterceptor> = hashMapOf()

    val injectedJsFiles: MutableSet<String> = hashSetOf()

    override fun loadUrl(view: IWebView, url: String, additionalHttpHeaders: Map<String?, String?>?): Boolean {
        for ((_, interceptor) in hookWebViewInterceptorMap) {
            val result = interceptor.loadUrl(view, url, additionalHttpHeaders)
            if (result) {
                return true
            }
        }
        return false
    }

    /**
     * A non-null response from any interceptor ends the loop, so later interceptors are not asked;
     * null means none supplied one.
     */
    override fun shouldInterceptRequest(view: IWebView, request: IWebResourceRequest): IWebResourceResponse? {
        for ((_, interceptor) in hookWebViewInterceptorMap) {
            val iWebResourceResponse = interceptor.shouldInterceptRequest(view, request)
            if (iWebResourceResponse != null) {
                return iWebResourceResponse
            }
        }
        return null
    }

    override fun shouldOverrideUrlLoading(view: IWebView, request: IWebResourceRequest): Boolean {
        for ((_, interceptor) in hookWebViewInterceptorMap) {
            val result = interceptor.shouldOverrideUrlLoading(view, request)
            if (result) {
                return true
            }
        }
        return false
    }
}
