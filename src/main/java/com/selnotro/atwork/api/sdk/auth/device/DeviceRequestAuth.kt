/*
 * Builds signed request headers for a device. The device id, nonce and timestamp are sorted,
 * joined and HMAC-SHA1 signed. The lower-cased signature is then encrypted with the caller's
 * Base64 public key and hex-encoded before it goes into the header map along with the domain id.
 */
package com.selnotro.atwork.api.sdk.auth.device

import android.content.Context

import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.extension.toHex
import com.velbevan.workplus.encryption.sha.SHA
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.W6sAsymmetricEncryption
import com.selnotro.atwork.infrastructure.utils.encryption.nonce

object DeviceRequestAuth {

    @JvmStatic
    fun generateSignature(context: Context, publicKey: String, signatureList: List<String>): String {
        // Sorting makes the input order irrelevant; reduce throws on an empty list.
        val sign = signatureList.sorted().reduce {  acc, s -> acc + s }
        val signature = SHA.hmacSha1ToString("YOUR_DEVICE_SIGNATURE_HMAC_KEY", data = sign).lowercase()
        return W6sAsymmetricEncryption.encrypt(context, publicKey.base64ToByteArray(), signature.toByteArray()).toHex()
    }

    @JvmStatic
    fun assembleAuthHeaderMap(context: Context, publicKey: String): Map<String, String> {
        val nonce = nonce()
        val timestamp = TimeUtil.getCurrentTimeInMillis().toString()
        val deviceId = AtworkConfig.DEVICE_ID
        val domainId = AtworkConfig.DOMAIN_ID
        // The same device id, nonce and timestamp values are both signed and sent as headers;
        // deviceId!! throws if DEVICE_ID is null.
        val signature = generateSignature(context, publicKey, arrayListOf(deviceId!!, nonce, timestamp))

        return hashMapOf(
            "X-WP-DEVICE-ID" to deviceId,
            "X-WP-NONCE" to nonce,
            "X-WP-TIMESTAMP" to timestamp,
            "X-WP-SIGNATURE" to signature,
            "X-WP-DOMAIN" to domainId
        )
    }
}
