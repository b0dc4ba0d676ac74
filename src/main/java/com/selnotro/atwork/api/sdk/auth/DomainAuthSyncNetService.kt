/*
 * Two blocking POST helpers send a DomainAuthRequest as JSON and return the HttpResult. On network
 * success, each replaces the raw body with a parsed DomainAuthResponse. userDomainAuthSync puts
 * the logged-in user's access token into its URL template, while domainAuthSync formats its URL
 * with no arguments. Callers must inspect the returned result themselves, because no call here
 * throws on failure.
 */
package com.selnotro.atwork.api.sdk.auth

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.auth.model.DomainAuthRequest
import com.selnotro.atwork.api.sdk.auth.model.DomainAuthResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

fun userDomainAuthSync(context: Context, domainAuthRequest: DomainAuthRequest): HttpResult {
    val httpResult = HttpURLConnectionComponent.getInstance()
        .postHttp(
            String.format(
                UrlConstantManager.getInstance().getUserDomainAuthUrl(),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context)
            ),
            JsonUtil.toJson(domainAuthRequest)
        )

    // Parsing only happens after a network-level success. On failure, the result comes back with
    // its raw body and no typed response.
    if (httpResult.isNetSuccess)
        httpResult.result(
            NetGsonHelper.fromNetJson(
                httpResult.result,
                DomainAuthResponse::class.java
            )
        )


    return httpResult
}


fun domainAuthSync(context: Context, domainAuthRequest: DomainAuthRequest): HttpResult {
    // With no arguments, String.format still processes escapes in the template, so "%%" becomes
    // "%".
    val httpResult = HttpURLConnectionComponent.getInstance()
        .postHttp(
            String.format(
                UrlConstantManager.getInstance().getDomainAuthUrl()
            ),
            JsonUtil.toJson(domainAuthRequest)
        )

    if (httpResult.isNetSuccess)
        httpResult.result(
            NetGsonHelper.fromNetJson(
                httpResult.result,
                DomainAuthResponse::class.java
            )
        )


    return httpResult
}
