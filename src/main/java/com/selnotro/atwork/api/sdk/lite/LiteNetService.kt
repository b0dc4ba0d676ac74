/*
 * Calls two lite endpoints: an environment-info lookup by GET and an audit-log submission by POST.
 * Each sync call fills a URL template from UrlConstantManager, sends it through the shared HTTP
 * component and, on network success, parses the body and attaches the parsed object to the same
 * HttpResult. The suspend lookup runs the sync call on the IO dispatcher and throws instead of
 * returning failures.
 */
package com.selnotro.atwork.api.sdk.lite

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.lite.mode.response.QueryEnvInfoResponse
import com.selnotro.atwork.api.sdk.lite.model.reqeust.LiteLogRequest
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun queryEnvInfoSync(baseApi: String): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().getQueryEnvInfoUrl(),
        baseApi
    )
    val result = HttpURLConnectionComponent.getInstance().getHttp(url)
    // Only a body that actually arrived is parsed; on network failure the result is returned
    // without a parsed response.
    if (result.isNetSuccess){
        val response = NetGsonHelper.fromNetJson(result.result, QueryEnvInfoResponse::class.java)
        result.result(response)
    }
    return result
}

suspend fun queryEnvInfoSuspend(baseApi: String): QueryEnvInfoResponse {
    return withContext(Dispatchers.IO){
        val result = queryEnvInfoSync(baseApi)
        // Even when the request counts as successful, a missing or differently typed attached
        // response still throws.
        if (result.isRequestSuccess){
            (result.resultResponse as? QueryEnvInfoResponse)
                ?: throw NetworkHttpResultErrorHandler.toException(result)
        }else{
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }
}



fun submitLiteLogSync(context: Context, request: LiteLogRequest): HttpResult {
    val url = String.format(
        UrlConstantManager.getInstance().getSubmitLiteLogUrl(),
        LoginUserInfo.getInstance().getLoginUserAccessToken(context)
    )
    // The login access token fills the URL template, while domain and device ids travel as X-WP
    // headers.
    val result = HttpURLConnectionComponent.getInstance().postHttp(
        url, JsonUtil.toJson(request), null, mapOf(
            "X-WP-DOMAIN" to AtworkConfig.DOMAIN_ID,
            "X-WP-DEVICE-ID" to AtworkConfig.DEVICE_ID
        )
    )
    if (result.isNetSuccess){
        val response = NetGsonHelper.fromNetJson(result.result, BasicResponseJSON::class.java)
        result.result(response)
    }
    return result
}
