/*
 * Wraps the federation network calls. Each function runs the SDK request and returns the typed
 * payload on success. Otherwise it throws the exception built by NetworkHttpResultErrorHandler.
 * Message and conversation-id calls attach a signature header made from a nonce, the current time
 * and a signature. That signature is read from FederationPersonalShareInfo, or fetched remotely
 * and then stored there. These two calls go through requestFederationCheckJwtLegal: on status
 * 10001 to 10003 it writes null as the stored signature and runs the request once more. Remote
 * signature fetches are serialized per federation serial number.
 */
package com.selnotro.atwork.modules.federation.net

import android.content.Context

import com.selnotro.atwork.api.sdk.federation.model.request.FederationSendMessageRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationSignatureHeader
import com.selnotro.atwork.api.sdk.federation.model.request.GenerateFederationSignatureRequest
import com.selnotro.atwork.api.sdk.federation.model.response.FederationSendMessageResponse
import com.selnotro.atwork.api.sdk.federation.model.response.GenerateFederationSignatureResponse
import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationsResponse
import com.selnotro.atwork.api.sdk.federation.model.response.TransferFederationConversionIdResponse
import com.selnotro.atwork.api.sdk.federation.remoteGenerateFederationSignatureSync as netGenerateFederationSignatureSync
import com.selnotro.atwork.api.sdk.federation.remoteGetFederationConversationIdSync as netGetFederationConversationIdSync
import com.selnotro.atwork.api.sdk.federation.remoteQueryFederationsSync as netQueryFederationsSync
import com.selnotro.atwork.api.sdk.federation.remoteSendFederationMessageSync as netSendFederationMessageSync
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.data.toFederation
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.shared.FederationPersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.nonce
import com.w6s.ctxApp

/**
 * Maps each serial number to its own lock object; the map itself is guarded by its own monitor,
 * and entries are only added.
 */
private val FEDERATION_JWT_LOCK = hashMapOf<String, Any>()

//================= sync api ======================
fun remoteQueryFederationsSync(context: Context): List<Federation>? {
    return with(netQueryFederationsSync(context)) {
        if (isRequestSuccess) {
            // A successful request whose response is not a QueryFederationsResponse still throws;
            // a null result list returns null, not an empty list.
            return when(resultResponse) {
                is QueryFederationsResponse -> (resultResponse as QueryFederationsResponse).result?.map { it.toFederation() }
                else -> throw NetworkHttpResultErrorHandler.toException(this)
            }
        }

        throw NetworkHttpResultErrorHandler.toException(this)
    }
}

//================= sync api ======================
fun remoteSendFederationMessageSync(context: Context, federation: Federation, messageRequest: FederationSendMessageRequest): FederationSendMessageResponse {
    // The header is built inside the lambda so that a retry builds it again, after the stored
    // signature has been set to null.
    return requestFederationCheckJwtLegal(federation.serialNo) {
        netSendFederationMessageSync(context, federation.endpoint, produceFederationSignatureHeader(context, federation), messageRequest)
    }.run {
        if (isRequestSuccess) {
            return when(resultResponse) {
                is FederationSendMessageResponse -> (resultResponse as FederationSendMessageResponse)
                else -> throw NetworkHttpResultErrorHandler.toException(this)
            }
        }

        throw NetworkHttpResultErrorHandler.toException(this)
    }
}



fun remoteGetFederationConversationIdSync(context: Context, sessionId: String?, federation: Federation, targetId: String,
                                          targetType: ParticipantType, selfId: String, selfType: ParticipantType): String? {

    return requestFederationCheckJwtLegal(federation.serialNo) {
        netGetFederationConversationIdSync(context, null, federation.endpoint, produceFederationSignatureHeader(context, federation),
                targetId, targetType, selfId, selfType)
    }.run {
        if (isRequestSuccess) {
            // On success the returned conversionId may still be null.
            return when(resultResponse) {
                is TransferFederationConversionIdResponse -> (resultResponse as TransferFederationConversionIdResponse).conversionId
                else -> throw NetworkHttpResultErrorHandler.toException(this)
            }
        }

        throw NetworkHttpResultErrorHandler.toException(this)
    }

}



fun remoteGenerateFederationSignatureSync(context: Context, serialNo: String): String {

    // Each call sends a fresh nonce and timestamp with the serial number.
    return with(netGenerateFederationSignatureSync(context, GenerateFederationSignatureRequest(serialNo, nonce(), TimeUtil.getCurrentTimeInMillis()))) {
        if (isRequestSuccess) {
            return when(resultResponse) {
                is GenerateFederationSignatureResponse -> (resultResponse as GenerateFederationSignatureResponse).result?.signature?: throw NetworkHttpResultErrorHandler.toException(this)
                else -> throw NetworkHttpResultErrorHandler.toException(this)
            }
        }

        throw NetworkHttpResultErrorHandler.toException(this)
    }
}


//================ 生成联盟请求签名 ========================
fun produceFederationSignatureHeader(context: Context, federation: Federation): FederationSignatureHeader {
    // May block on a network call when no signature is stored for this federation.
    return FederationSignatureHeader(nonce(), TimeUtil.getCurrentTimeInMillis(), generateFederationSignatureSync(context, federation.serialNo))
}

//============ 联盟 api 相关处理 ================
fun requestFederationCheckJwtLegal(federationSerialNo: String, request: () -> HttpResult) = doRequestFederationCheckJwtLegal(federationSerialNo, request)

// Retries once after clearing the cached jwt when the server reports it as invalid
private fun doRequestFederationCheckJwtLegal(federationSerialNo: String, iapiRequest: () -> HttpResult, retryCount: Int = 0): HttpResult {
    val result = iapiRequest()

    // The retried call arrives with retryCount 1, so its result is returned whatever its status;
    // at most two requests are made.
    if (1 <= retryCount) {
        return result
    }

    // For example, status 10002 stores null as the jwt and repeats the request with retryCount 1.
    // A null resultResponse or any other status returns the first result.
    when (result.resultResponse?.status) {
        in 10001..10003 -> {
            FederationPersonalShareInfo.updateFederationJwt(ctxApp, federationSerialNo, null)

            return doRequestFederationCheckJwtLegal(federationSerialNo, iapiRequest, retryCount + 1)
        }
    }

    return result
}

//===================== 生成签名相关操作 ====================
fun generateFederationSignatureSync(context: Context, serialNo: String): String {
    // A stored signature is returned without taking any lock or calling the network.
    val localSignature = FederationPersonalShareInfo.getFederationJwt(context, serialNo)

    if (null != localSignature) {
        return localSignature
    }

    // The outer synchronized only guards the lookup or insert in the map. Work then locks the
    // per-serial object, so different federations can fetch signatures at the same time.
    with(synchronized(FEDERATION_JWT_LOCK) { FEDERATION_JWT_LOCK.getOrPut(serialNo){Any()} }) {
        synchronized(this) {
            // If the fetch throws, nothing is stored and the exception leaves the lock.
            val signature = remoteGenerateFederationSignatureSync(context, serialNo)
            FederationPersonalShareInfo.updateFederationJwt(context, serialNo, signature)

            return signature
        }
    }
}
