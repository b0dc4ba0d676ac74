/*
 * Synchronous HTTP calls for federation discussions. Each function fills a URL template for the
 * given federation API from UrlConstantManager using String.format. It then sends the request
 * through HttpURLConnectionComponent, carrying the headers serialized from the
 * FederationSignatureHeader. On success it parses the raw body with NetGsonHelper and passes the
 * model to result(...) on the same HttpResult it returns. Query, create, kick, dismiss, invite and
 * profile-modify parse into QueryFederationDiscussionResponse, quit into BasicResponseJSON and
 * sync into SyncFederationDiscussionResponse.
 */
package com.selnotro.atwork.api.sdk.federation

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionCreateRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionDismissRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionInviteRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionKickRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionProfileModifyRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionQuitRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationSignatureHeader
import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationDiscussionResponse
import com.selnotro.atwork.api.sdk.federation.model.response.SyncFederationDiscussionResponse
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.utils.JsonUtil

fun remoteQueryFederationDiscussionSync(context: Context, federationApi: String,
                                        header: FederationSignatureHeader,
                                        federationDiscussionId: String, federationUserId: String): HttpResult {

    // The query template takes two arguments in order, the discussion id and then the federation
    // user id; swapping them changes the path that is sent.
    val url = UrlConstantManager.getInstance().getFederationDiscussionQueryUrl(federationApi).format(federationDiscussionId, federationUserId)

    val result = HttpURLConnectionComponent.getInstance().getHttp(url, null, header.serializeHttpHeaderData())

    // Unlike the other calls here, parsing depends on a non-null body rather than on isNetSuccess,
    // so an error response that carries a body is also parsed as
    // QueryFederationDiscussionResponse.
    result.result?.let {
        result.result(NetGsonHelper.fromNetJson(it, QueryFederationDiscussionResponse::class.java))
    }

    return result
}

fun remoteFederationDiscussionCreateSync(context: Context, federationApi: String,
                                         header: FederationSignatureHeader, request: FederationDiscussionCreateRequest): HttpResult {

    // format() gets no arguments, so the create template must hold no specifier that needs one, or
    // String.format throws.
    val url = UrlConstantManager.getInstance().getFederationDiscussionCreateUrl(federationApi).format()

    // Create and profile-modify build the body with JsonUtil.toJson, whereas kick, dismiss, invite
    // and quit use JsonUtil.toJsonExpose.
    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())
    if (result.isNetSuccess) result.result(NetGsonHelper.fromNetJson(result.result, QueryFederationDiscussionResponse::class.java))

    return result

}

fun remoteFederationDiscussionKickSync(context: Context, federationApi: String,
                                       header: FederationSignatureHeader, discussionId: String, request: FederationDiscussionKickRequest): HttpResult {

    // The shared action template takes the discussion id, an action word and a user id, in that
    // order. Kick passes the request's federationLoginUserId, invite passes operator.federalUserId
    // and quit passes member.federalUserId.
    val url = UrlConstantManager.getInstance().getFederationDiscussionActionUrl(federationApi).format(discussionId, "kick", request.federationLoginUserId)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJsonExpose(request), null, header.serializeHttpHeaderData())
    if (result.isNetSuccess) result.result(NetGsonHelper.fromNetJson(result.result, QueryFederationDiscussionResponse::class.java))

    return result

}

fun remoteFederationDiscussionDismissSync(context: Context, federationApi: String,
                                          header: FederationSignatureHeader, discussionId: String, request: FederationDiscussionDismissRequest): HttpResult {

    // Dismiss has its own template, filled only with the discussion id.
    val url = UrlConstantManager.getInstance().getFederationDiscussionDismissUrl(federationApi).format(discussionId)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJsonExpose(request), null, header.serializeHttpHeaderData())
    if (result.isNetSuccess) result.result(NetGsonHelper.fromNetJson(result.result, QueryFederationDiscussionResponse::class.java))

    return result

}

fun remoteFederationDiscussionInviteSync(context: Context, federationApi: String,
                                       header: FederationSignatureHeader, discussionId: String, request: FederationDiscussionInviteRequest): HttpResult {

    // Here the user id in the path comes from request.operator, and the action word is "invite".
    val url = UrlConstantManager.getInstance().getFederationDiscussionActionUrl(federationApi).format(discussionId, "invite", request.operator.federalUserId)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJsonExpose(request), null, header.serializeHttpHeaderData())
    if (result.isNetSuccess) result.result(NetGsonHelper.fromNetJson(result.result, QueryFederationDiscussionResponse::class.java))

    return result
}

fun remoteFederationDiscussionQuitSync(context: Context, federationApi: String,
                                                 header: FederationSignatureHeader, discussionId: String, request: FederationDiscussionQuitRequest): HttpResult {

    val url = UrlConstantManager.getInstance().getFederationDiscussionActionUrl(federationApi).format(discussionId, "quit", request.member.federalUserId)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJsonExpose(request), null, header.serializeHttpHeaderData())
    // Quit is parsed only into BasicResponseJSON, so callers get no discussion model back from it.
    if (result.isNetSuccess) result.result(NetGsonHelper.fromNetJson(result.result, BasicResponseJSON::class.java))

    return result
}

fun remoteFederationDiscussionProfileModifySync(context: Context, federationApi: String,
                                                 header: FederationSignatureHeader, discussionId: String, request: FederationDiscussionProfileModifyRequest): HttpResult {

    val url = UrlConstantManager.getInstance().getFederationDiscussionProfileModifyUrl(federationApi).format(discussionId)

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request), null, header.serializeHttpHeaderData())
    if (result.isNetSuccess) result.result(NetGsonHelper.fromNetJson(result.result, QueryFederationDiscussionResponse::class.java))

    return result
}

fun remoteSyncFederationDiscussionSync(context: Context, federationApi: String,
                                       header: FederationSignatureHeader, federationLoginUserId: String): HttpResult {

    // The sync template is filled with the federation login user id alone, and the call is a GET
    // with no request body.
    val url = UrlConstantManager.getInstance().getFederationDiscussionSyncUrl(federationApi).format(federationLoginUserId)

    val result = HttpURLConnectionComponent.getInstance().getHttp(url, null, header.serializeHttpHeaderData())

    if (result.isNetSuccess) {


        result.result(NetGsonHelper.fromNetJson(result.result, SyncFederationDiscussionResponse::class.java))
    }

    return result
}
