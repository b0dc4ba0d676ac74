/*
 * Wraps the X5 SDK's WebResourceRequest so it can be passed as the engine-neutral request type.
 */
package com.velbevan.webview.x5.tbs.webview.x5

import com.velbevan.webview.x5.tbs.webview.IWebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceRequest

class X5WebResourceRequest(
    private val request: WebResourceRequest
): IWebResourceRequest {
}
