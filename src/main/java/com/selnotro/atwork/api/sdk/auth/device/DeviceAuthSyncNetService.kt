/*
 * Calls the server synchronously for a device authentication secret and returns the HttpResult,
 * with the parsed response attached whenever the network call succeeded. The single-request path
 * sends a GET whose URL carries the login user id, algorithm and access token, with the Base64
 * public key in a header. The two-step path first posts a signed request to get a ticket and a
 * ticket nonce. It then posts again to the same URL with the ticket and a new signature keyed by
 * the local key plus that ticket nonce, so step two must follow a successful step one. Each post
 * gets its own nonce and timestamp from generateSignature.
 */
package com.selnotro.atwork.api.sdk.auth.device

import android.content.Context

import com.velbevan.workplus.encryption.base64.toBase64
import com.velbevan.workplus.encryption.sha.SHA
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.auth.model.DeviceAuthRequest
import com.selnotro.atwork.api.sdk.auth.model.DeviceSecretTicketResponse
import com.selnotro.atwork.api.sdk.auth.model.GetDeviceAuthSecretResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.model.auth.LocalDeviceAuthSecretData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.nonce

fun remoteGetUserDeviceAuthSecretSync(context: Context, data: LocalDeviceAuthSecretData?): HttpResult {
    // The template is filled in order with the user id, the algorithm and the access token; the
    // algorithm falls back to "default" when data is null or requestAlgorithm() returns null.
    val url = String.format(UrlConstantManager.getInstance().userDeviceAuthSecretUrl, LoginUserInfo.getInstance().getLoginUserId(context), data?.requestAlgorithm() ?: "default", LoginUserInfo.getInstance().getLoginUserAccessToken(context))
    val publicKey = data?.publicKey?.toBase64()
    val result = HttpURLConnectionComponent.getInstance().getHttp(url, null, mapOf("x-wp-device-public-key" to publicKey))
    return result.apply {
        // apply hands back the same HttpResult; the parsed response is attached only on network
        // success, otherwise the caller gets the result untouched.
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(this.result, GetDeviceAuthSecretResponse::class.java))
        }
    }
}

fun remoteGetDeviceAuthSecretSync(context: Context, localAppDeviceEncryptKey: String, data: LocalDeviceAuthSecretData?): HttpResult {
    val publicKey = data?.publicKey?.toBase64()
    val (nonce, timestamp, signature) = generateSignature(localAppDeviceEncryptKey)

    // ---- step one ----
    val getDeviceSecretTicketResult = doRemoteDeviceSecretTicketSync(context, DeviceAuthRequest(timestamp = timestamp, nonce = nonce, signature = signature, algorithm = data?.algorithm, publicKey = publicKey))

    // request failed, return
    if (!getDeviceSecretTicketResult.isRequestSuccess) {
        // A failed ticket request is returned as is, so the caller receives the ticket call's
        // result rather than a secret response.
        return getDeviceSecretTicketResult
    }

    // The safe cast yields null for any other response type, which leaves ticket and ticketNonce
    // null.
    val deviceAuthSecretKeyResponse = getDeviceSecretTicketResult.resultResponse as? DeviceSecretTicketResponse
    val ticket = deviceAuthSecretKeyResponse?.result?.ticket
    val ticketNonce = deviceAuthSecretKeyResponse?.result?.nonce

    // Step two's key is the local key followed by the ticket nonce, e.g. key "k1" with ticket
    // nonce "n9" signs with "k1n9"; a fresh nonce and timestamp are drawn as well.
    val (nonceNext, timestampNext, signatureNext) = generateSignature(localAppDeviceEncryptKey + ticketNonce)
    // ---- step two ----
    val getAuthSecretResult = doRemoteGetDeviceAuthSecretSync(context, DeviceAuthRequest(
        timestamp = timestampNext,
        ticket = ticket,
        nonce = nonceNext,
        signature = signatureNext,
        algorithm = data?.algorithm,
        publicKey = publicKey)
    )


    return getAuthSecretResult.apply {
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(this.result, GetDeviceAuthSecretResponse::class.java))
        }
    }
}

/**
 * Returns the nonce, the timestamp (milliseconds) and the lower-case HMAC-SHA1 signature
 * of the sorted and joined device id, timestamp and nonce, keyed with [localAppDeviceEncryptKey].
 */
private fun generateSignature(localAppDeviceEncryptKey: String): Triple<String, Long, String> {
    val nonce = nonce()
    val timestamp = TimeUtil.getCurrentTimeInMillis()

    val deviceId = AtworkConfig.DEVICE_ID
    // The three values are sorted as strings before joining, e.g. device "dev", timestamp "1000"
    // and nonce "ab" give "1000abdev"; deviceId!! throws when DEVICE_ID is null.
    val signature = SHA.hmacSha1ToString(localAppDeviceEncryptKey, data = listOf(deviceId!!, timestamp.toString(), nonce).sorted().reduce { acc, s ->  acc + s}).lowercase()

    return Triple(nonce, timestamp, signature)
}

private fun doRemoteDeviceSecretTicketSync(context: Context, body: DeviceAuthRequest): HttpResult {
    val url = UrlConstantManager.getInstance().deviceAuthSecretKeyUrl

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(body))
    return result.apply {
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(this.result, DeviceSecretTicketResponse::class.java))
        }
    }
}

/**
 * Posts to the same URL as the ticket call; only the body, which now carries the ticket, and the
 * parsed response type differ.
 */
private fun doRemoteGetDeviceAuthSecretSync(context: Context, body: DeviceAuthRequest): HttpResult {
    val url = UrlConstantManager.getInstance().deviceAuthSecretKeyUrl

    val result = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(body), null)
    return result.apply {
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(this.result, GetDeviceAuthSecretResponse::class.java))
        }
    }
}
