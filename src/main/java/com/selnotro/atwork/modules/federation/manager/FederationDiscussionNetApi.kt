/*
 * Wraps the SDK's federation discussion calls so callers pass a Federation instead of an endpoint
 * and a signature header. Each function runs its SDK call inside requestFederationCheckJwtLegal,
 * keyed by the federation's serial number, and builds the signature header inside that block. The
 * query function returns the raw HttpResult, while create, kick, invite and profile-modify turn a
 * successful result into a FederationDiscussion. The sync function turns it into a list, and quit
 * and dismiss only check for success. Every failure path throws the exception that
 * NetworkHttpResultErrorHandler builds from the same HttpResult.
 */
package com.selnotro.atwork.modules.federation.manager

import android.content.Context

import com.selnotro.atwork.api.sdk.federation.remoteQueryFederationDiscussionSync
import com.selnotro.atwork.api.sdk.federation.remoteFederationDiscussionCreateSync
import com.selnotro.atwork.api.sdk.federation.remoteFederationDiscussionKickSync
import com.selnotro.atwork.api.sdk.federation.remoteFederationDiscussionInviteSync
import com.selnotro.atwork.api.sdk.federation.remoteFederationDiscussionProfileModifySync
import com.selnotro.atwork.api.sdk.federation.remoteSyncFederationDiscussionSync
import com.selnotro.atwork.api.sdk.federation.remoteFederationDiscussionQuitSync
import com.selnotro.atwork.api.sdk.federation.remoteFederationDiscussionDismissSync
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionCreateRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionDismissRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionInviteRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionKickRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionProfileModifyRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionQuitRequest
import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationDiscussionResponse
import com.selnotro.atwork.api.sdk.federation.model.response.SyncFederationDiscussionResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationDiscussion
import com.selnotro.atwork.modules.federation.net.requestFederationCheckJwtLegal
import com.selnotro.atwork.modules.federation.net.produceFederationSignatureHeader

/**
 * Returns the HttpResult without checking it, so the caller must test isRequestSuccess and read
 * resultResponse itself. Nothing here throws on a failed request.
 */
fun remoteQueryFederationDiscussionSync(context: Context, federation: Federation, federationDiscussionId: String, federationUserId: String): HttpResult {
    return requestFederationCheckJwtLegal(federation.serialNo) {
        // The inner call takes the endpoint and a header rather than the Federation. Kotlin ranks
        // explicit imports above same-package declarations, so this reaches the imported SDK
        // function and does not recurse. The same holds for each wrapper below.
        remoteQueryFederationDiscussionSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), federationDiscussionId, federationUserId)
    }
}

/**
 * Returns the created discussion, parsed from a QueryFederationDiscussionResponse. It throws when
 * the request fails, when resultResponse is null, when the response is another type, or when its
 * result is null.
 */
fun remoteFederationDiscussionCreateSync(context: Context, federation: Federation, request: FederationDiscussionCreateRequest): FederationDiscussion {
    val httpRequest =  requestFederationCheckJwtLegal(federation.serialNo) {
        remoteFederationDiscussionCreateSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), request)
    }

    // takeIf yields null for a failed request, which falls through to the trailing elvis throw. A
    // successful request is parsed inside let, whose own throws cover a missing or mismatched
    // body.
    return httpRequest
            .takeIf { it.isRequestSuccess }
            ?.let {httpResult ->
                val response = httpResult.resultResponse ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                // The safe cast sends an unexpected response type down the same throw as a null
                // result, instead of raising a ClassCastException.
                val discussionData = (response as? QueryFederationDiscussionResponse)?.result ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                discussionData.toFederationDiscussion()
            } ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)
}

/**
 * Kick expects the same QueryFederationDiscussionResponse as create and returns the discussion
 * parsed from that reply.
 */
fun remoteFederationDiscussionKickSync(context: Context, federation: Federation, discussionId: String, request: FederationDiscussionKickRequest): FederationDiscussion {
    val httpRequest =  requestFederationCheckJwtLegal(federation.serialNo) {
        remoteFederationDiscussionKickSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), discussionId, request)
    }

    return httpRequest
            .takeIf { it.isRequestSuccess }
            ?.let {httpResult ->
                val response = httpResult.resultResponse ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                val discussionData = (response as? QueryFederationDiscussionResponse)?.result ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                discussionData.toFederationDiscussion()
            } ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)
}

/**
 * Uses the same parse as kick. The returned FederationDiscussion comes from the reply body, not
 * from the request.
 */
fun remoteFederationDiscussionInviteSync(context: Context, federation: Federation, discussionId: String, request: FederationDiscussionInviteRequest): FederationDiscussion {
    val httpRequest =  requestFederationCheckJwtLegal(federation.serialNo) {
        remoteFederationDiscussionInviteSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), discussionId, request)
    }

    return httpRequest
            .takeIf { it.isRequestSuccess }
            ?.let {httpResult ->
                val response = httpResult.resultResponse ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                val discussionData = (response as? QueryFederationDiscussionResponse)?.result ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                discussionData.toFederationDiscussion()
            } ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)
}

/**
 * Follows the same contract: a success with a QueryFederationDiscussionResponse result gives the
 * discussion, and anything else throws.
 */
fun remoteFederationDiscussionProfileModifySync(context: Context, federation: Federation, discussionId: String, request: FederationDiscussionProfileModifyRequest): FederationDiscussion {
    val httpRequest =  requestFederationCheckJwtLegal(federation.serialNo) {
        remoteFederationDiscussionProfileModifySync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), discussionId, request)
    }

    return httpRequest
            .takeIf { it.isRequestSuccess }
            ?.let {httpResult ->
                val response = httpResult.resultResponse ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                val discussionData = (response as? QueryFederationDiscussionResponse)?.result ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                discussionData.toFederationDiscussion()
            } ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)
}

/**
 * Returns every discussion in the reply for federationLoginUserId, each converted with
 * toFederationDiscussion. An empty result list gives an empty list, while a null list or another
 * response type throws.
 */
fun remoteSyncFederationDiscussionSync(context: Context, federation: Federation, federationLoginUserId: String): List<FederationDiscussion> {
    val httpRequest =  requestFederationCheckJwtLegal(federation.serialNo) {
        remoteSyncFederationDiscussionSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), federationLoginUserId)
    }

    return httpRequest
            .takeIf { it.isRequestSuccess }
            ?.let {httpResult ->
                val response = httpResult.resultResponse ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                val discussionDataList = (response as? SyncFederationDiscussionResponse)?.result ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)

                // map keeps the reply's order and makes one entry per element, so duplicates in
                // the reply stay duplicates.
                discussionDataList.map {
                    it.toFederationDiscussion()
                }
            } ?: throw NetworkHttpResultErrorHandler.toException(httpRequest)
}

/**
 * Quit and dismiss return nothing. A successful request ends the call, and the response body is
 * never read.
 */
fun remoteFederationDiscussionQuitSync(context: Context, federation: Federation, discussionId: String, request: FederationDiscussionQuitRequest) {
    val httpRequest =  requestFederationCheckJwtLegal(federation.serialNo) {
        remoteFederationDiscussionQuitSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), discussionId, request)
    }

    // This check is the only outcome of the call, so a caller learns of failure only through the
    // thrown exception.
    if (!httpRequest.isRequestSuccess){
        throw NetworkHttpResultErrorHandler.toException(httpRequest)
    }

}

/**
 * Works like quit but for dismissing, and success is judged only by isRequestSuccess.
 */
fun remoteFederationDiscussionDismissSync(context: Context, federation: Federation, discussionId: String, request: FederationDiscussionDismissRequest) {
    val httpRequest =  requestFederationCheckJwtLegal(federation.serialNo) {
        remoteFederationDiscussionDismissSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), discussionId, request)
    }

    if (!httpRequest.isRequestSuccess){
        throw NetworkHttpResultErrorHandler.toException(httpRequest)
    }
}
