/*
 * Passes each request to every registered interceptor. URLs are rewritten in a chain, where each
 * interceptor gets the previous one's output, while header maps are merged.
 */
package com.selnotro.atwork.api.sdk.net.spi

object HookHttpRequestHandler: IHttpRequestInterceptor {

    private var httpRequestInterceptorMap = HashMap<String, IHttpRequestInterceptor>()

    override fun requestUrl(originalUrl: String): String {
        var newUrl = originalUrl
        // HashMap iteration order is unspecified, so the chaining order need not follow the
        // insertion order.
        for (httpRequestInterceptor in httpRequestInterceptorMap.values) {
            newUrl = httpRequestInterceptor.requestUrl(newUrl)
        }

        return newUrl
    }

    override fun requestHeader(originalUrl: String, headers: Map<String, String?>?): Map<String, List<String>>? {
        var result: HashMap<String, List<String>>? = null
        for (httpRequestInterceptor in httpRequestInterceptorMap.values) {
            // Null or empty results are skipped, so the method returns null when no interceptor
            // adds headers. On duplicate keys, a later interceptor's list overwrites an earlier
            // one's.
            val newHeader = httpRequestInterceptor.requestHeader(originalUrl, headers)?.takeIf { it.isNotEmpty() } ?: continue

            if (null == result) {
                result = HashMap()
            }

            result.putAll(newHeader)
        }
        return result
    }
}
