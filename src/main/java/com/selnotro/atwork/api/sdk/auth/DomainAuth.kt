/*
 * Builds signed authentication values for domain requests and can attach them to URLs as query
 * parameters. assembleAuthHeaderMap combines a fresh nonce, the current millisecond timestamp, the
 * device and domain IDs from AtworkConfig and a remote device key into a header map.
 * assembleUrlsWithAuthQueryParams calls it once and adds the lowercased result to each URL.
 */
package com.selnotro.atwork.api.sdk.auth

import android.content.Context
import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.extension.toHex
import com.velbevan.workplus.encryption.sha.SHA
import com.selnotro.atwork.infrastructure.manager.getRemoteDeviceSecretKeySync
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import com.selnotro.atwork.infrastructure.utils.encryption.nonce
import com.selnotro.atwork.infrastructure.utils.encryption.W6sAsymmetricEncryption

object DomainAuth {

/**
 * The map is built once, so every URL shares one nonce, timestamp and signature. The result is
 * keyed by input URL, so duplicate URLs collapse into one entry. An empty list still computes a
 * signature and returns an empty map.
 */
fun assembleUrlsWithAuthQueryParams(context: Context, urls: List<String>, appKey: String = "NIko8?kkOivv?3_?yJo:<nq8VsUbPYX2dpk`GmXK287ODam<8j7Nug;H<C`LBh=B"): Map<String, String> {
    val authParamsMap = assembleAuthHeaderMap(context, appKey).toMutableMap()

    // Header names become query keys, e.g. "X-WP-NONCE" becomes "x-wp-nonce".
    val authParamsMapWithKeyLowCase = authParamsMap.mapKeys { (key, _) -> key.lowercase() }

    return urls.associateWith { url ->
        UrlHandleHelper.addParams(url, authParamsMapWithKeyLowCase)
    }
}

fun assembleAuthHeaderMap(context: Context, appKey: String): Map<String, String> {
    val nonce: String = nonce()
    val timestamp = TimeUtil.getCurrentTimeInMillis()

    val deviceId = AtworkConfig.DEVICE_ID
    val domainId = AtworkConfig.DOMAIN_ID

    val rSAKey = getRemoteDeviceSecretKeySync(context)

    // The four strings are sorted in natural String order and joined with no separator before
    // hashing, so list order doesn't matter. For example, "b", "a", "d" and "c" hash as "abcd".
    // The timestamp sorts as text, not as a number.
    val signature = SHA.sha1(listOf(appKey, deviceId, nonce, timestamp.toString()).sorted().reduce { acc, s -> acc + s })

    // The key is base64-decoded and the digest is encrypted with it. The output is hex-encoded, so
    // it is safe to put in a header or query string.
    val encrypted = W6sAsymmetricEncryption.encrypt(context, rSAKey.base64ToByteArray(), signature).toHex()

    return hashMapOf("X-WP-DEVICE-ID" to deviceId,
                     "X-WP-NONCE" to nonce,
                     "X-WP-TIMESTAMP" to timestamp.toString(),
                     "X-WP-SIGNATURE" to encrypted,
                     "X-WP-DOMAIN" to domainId)

}
}
