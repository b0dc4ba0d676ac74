/*
 * Sends metadata requests for the logged-in user over HTTP and decodes the replies. Each method
 * fills a URL pattern from UrlConstantManager with the login user id and access token read from
 * LoginUserInfo, then issues a GET, or a POST with a JSON body. Only when the network call
 * succeeds does it replace the raw body in the returned HttpResult with a parsed response object.
 * Callers must check the HttpResult themselves for failure.
 */
package com.selnotro.atwork.api.sdk.metadata

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.metadata.model.NoticeMessageMetadataRequest
import com.selnotro.atwork.api.sdk.metadata.model.QueryMetadataListResponse
import com.selnotro.atwork.api.sdk.metadata.model.QueryMetadataResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

object MetadataSyncNetService {


    fun queryMetadataList(context: Context, category: String, property: String): HttpResult {
        val urlPattern = UrlConstantManager.getInstance().queryMetadataListUrl
        // Arguments must follow the placeholder order in the pattern: user id, category, property,
        // then token.
        val url = String.format(urlPattern,
                LoginUserInfo.getInstance().getLoginUserId(context),
                category, property,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance()
                .getHttp(url).apply {
                    if (isNetSuccess) {
                        // The apply block swaps the raw body for a QueryMetadataListResponse
                        // inside the same HttpResult; after a failed call the result is left as it
                        // was.
                        result(NetGsonHelper.fromNetJson(result, QueryMetadataListResponse::class.java))
                    }
                }
    }

    fun updateMetadata(context: Context, metadataData: W6sMetadataData): HttpResult {
        val urlPattern = UrlConstantManager.getInstance().updateMetadataUrl
        // Only the user id and token go into the URL; the metadata itself travels as the JSON
        // body.
        val url = String.format(urlPattern,
                LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance()
                .postHttp(url, JsonUtil.toJson(metadataData)).apply {
                    if (isNetSuccess) {
                        result(NetGsonHelper.fromNetJson(result, QueryMetadataResponse::class.java))
                    }
                }
    }

    fun notifyMessageMetadata(context: Context, request: NoticeMessageMetadataRequest): HttpResult {

        val urlPattern = UrlConstantManager.getInstance().noticeMessageMetadataUrl
        val url = String.format(urlPattern,
                LoginUserInfo.getInstance().getLoginUserId(context),
                LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance()
                .postHttp(url, JsonUtil.toJson(request)).apply {
                    if (isNetSuccess) {
                        result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
                    }
                }
    }


}
