package com.selnotro.atwork.api.sdk.net.spi

/**
 * requestUrl output is fed to the next interceptor in the chain.
 */
interface IHttpRequestInterceptor {

    /**
     * 根据原始的 Url 进行组装 输出想要的请求的 Url
     * */
    fun requestUrl(originalUrl: String): String

    /**
     * 对特定请求的 Url 进行 Header 处理
     * */
    fun requestHeader(originalUrl: String, headers: Map<String, String?>?): Map<String, List<String>>?
}
