/*
 * Wraps the Android platform WebResourceRequest so it can be passed as the engine-neutral request
 * type.
 */
package com.velbevan.webview.x5.tbs.webview.system

import android.webkit.WebResourceRequest
import com.velbevan.webview.x5.tbs.webview.IWebResourceRequest

class SystemWebResourceRequest(
    private val request: WebResourceRequest
): IWebResourceRequest {
}
