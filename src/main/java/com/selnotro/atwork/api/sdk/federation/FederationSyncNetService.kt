/*
 * Synchronous HTTP calls that let the logged-in user work with federations. Querying federations
 * and generating a signature place the AtworkConfig domain id and the user's access token into the
 * URL and send no extra headers. Sending a message and transferring a conversation id instead
 * target the given federation API and need a FederationSignatureHeader from the caller. On success
 * each call parses the body with NetGsonHelper into its response model and passes it to
 * result(...) on the HttpResult it returns.
 */
package com.selnotro.atwork.api.sdk.federation

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.federation.model.request.FederationSendMessageRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationSignatureHeader
import com.selnotro.atwork.api.sdk.federation.model.request.GenerateFederationSignatureRequest
import com.selnotro.atwork.api.sdk.federation.model.response.FederationSendMessageResponse
import com.selnotro.atwork.api.sdk.federation.model.response.GenerateFederationSignatureResponse
import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationsResponse
import com.selnotro.atwork.api.sdk.federation.model.response.TransferFederationConversionIdResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil

fun remoteQueryFederationsSync(context: Context): HttpResult {

    // The template order is domain id, then access token, so the token travels in the URL rather
    // than in a header.
    val url = UrlConstantManager.getInstance().getQueryFederationsUrl().format(AtworkConfig.DOMAIN_ID, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    val result = HttpURLConnectionComponent.getInstance().getHttp(url)

    if (result.isNetSuccess) {
        result.result(NetGsonHelper.fromNetJson(result.result, QueryFederationsResponse::class.java))
    }

    return result
}

fun remoteGenerateFederationSignatureSync(context: Context, request: GenerateFederationSignatureRequest): HttpResult {

    val url = UrlConstantManager.getInstance().getGenerateFederationSignatureUrl().format(AtworkConfig.DOMAIN_ID, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    // The signature request goes out as the JSON body of a post with no extra headers.
    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request))
    if (result.isNetSuccess) result.result(NetGsonHelper.fromNetJson(result.result, GenerateFederationSignatureResponse::class.java))

    return result

}

fun remoteSendFederationMessageSync(context: Context, federationApi: String, header: FederationSignatureHeader, request: FederationSendMessageRequest): HttpResult {

    // The send-message URL is used exactly as returned, with no format arguments applied.
    val url = UrlConstantManager.getInstance().getSendMessageUrl(federationApi)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())
    if (result.isNetSuccess) {
        result.result(NetGsonHelper.fromNetJson(result.result, FederationSendMessageResponse::class.java))
    }
    return result
}

fun remoteGetFederationConversationIdSync(context: Context, url: String? = null, federationApi: String,
                                            header: FederationSignatureHeader, targetId: String, targetType: ParticipantType, selfId: String, selfType: ParticipantType): HttpResult {

    // A caller-supplied url takes precedence and skips the template. Otherwise the template is
    // filled with target id, target type, self id and self type in that order, and both types are
    // converted by stringValue().
    val reqUrl = url ?:  UrlConstantManager.getInstance().getConversationIdTransferUrl(federationApi).format(targetId, targetType.stringValue(), selfId, selfType.stringValue())

    val result = HttpURLConnectionComponent.getInstance().getHttp(reqUrl, null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {

        result.result(NetGsonHelper.fromNetJson(result.result, TransferFederationConversionIdResponse::class.java))
    }

    return result
}
