/*
 * These are the response fields an interceptor hands back instead of a load; all but statusCode
 * may be null.
 */
package com.velbevan.webview.x5.tbs.webview

import java.io.InputStream

interface IWebResourceResponse {
    val mimeType: String?
    val encoding: String?
    val statusCode: Int
    val reasonPhrase: String?
    val responseHeaders: Map<String?, String?>?
    val data: InputStream?
}
