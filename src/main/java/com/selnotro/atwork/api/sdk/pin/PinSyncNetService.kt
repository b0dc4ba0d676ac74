/*
 * Makes blocking HTTP calls that list, create and delete pinned items for the logged-in user. Each
 * call reads the access token from LoginUserInfo, plus the domain id for list and delete. It then
 * fills a UrlConstantManager template with String.format and sends a GET, POST or DELETE through
 * HttpURLConnectionComponent. On network success the body is parsed by NetGsonHelper into the
 * endpoint's response type and stored on the HttpResult. The HttpResult is returned in every case,
 * so callers check success themselves.
 */
package com.selnotro.atwork.api.sdk.pin

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.pin.model.PinDataListResponse
import com.selnotro.atwork.api.sdk.pin.model.PinDataNewResponse
import com.selnotro.atwork.api.sdk.pin.model.PinMessageRequest
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil

object PinSyncNetService {

    /**
     * 查询置顶消息
     */
    fun queryPins(context: Context, pinType: String, ownerId: String, beginTime: Long, skip: Int, limit: Int): HttpResult {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context)
        // Argument order must match the template placeholders: owner, domain, type, begin time,
        // skip, limit, then token.
        val url = String.format(UrlConstantManager.getInstance().pinMessages, ownerId, domainId, pinType, beginTime, skip, limit, accessToken)
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        // Parsing happens only on network success; otherwise the result comes back without a
        // parsed object.
        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, PinDataListResponse::class.java))
        }
        return result
    }

    /**
     * 置顶消息
     */
    fun pin(context: Context, request: PinMessageRequest): HttpResult {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        // Only the token goes into the URL; the request object travels as the JSON body.
        val url = String.format(UrlConstantManager.getInstance().pinMessage(), accessToken)
        val body = JsonUtil.toJson(request)
        val result = HttpURLConnectionComponent.getInstance().postHttp(url, body)
        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, PinDataNewResponse::class.java))
        }
        return result
    }

    fun unpin(context: Context, pinId: String, ownerId: String, pinType:String): HttpResult {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val domainId = LoginUserInfo.getInstance().getLoginUserDomainId(context)
        // Placeholders are filled in order: pin id, owner, domain, pin type, then token.
        val url = String.format(UrlConstantManager.getInstance().deletePinMessage(), pinId,  ownerId, domainId, pinType, accessToken)
        val result = HttpURLConnectionComponent.getInstance().deleteHttp(url)
        if (result.isNetSuccess) {
            result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON::class.java))
        }
        return result
    }
}
