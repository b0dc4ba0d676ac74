/*
 * Signs requests to the boss backend, and decrypts and verifies its encrypted responses, using one
 * shared secret. assembleAuthHeaderMap builds the timestamp, nonce and signature headers. On the
 * way back, decodeResultAndCheck AES-decrypts the base64 payload via decodeResult. checkResult
 * then recomputes the signature from the response headers' timestamp and nonce plus the decrypted
 * text, and compares it with the header signature. Both directions sign through generateSignature
 * with the domain id from getRequestDomainId, so secret, domain id and field order must match the
 * backend's.
 */
package com.selnotro.atwork.api.sdk.boss

import com.velbevan.workplus.encryption.aes.AES
import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.extension.toHex
import com.velbevan.workplus.encryption.extension.toPlainString
import com.velbevan.workplus.encryption.sha.SHA
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.nonce
import com.selnotro.atwork.infrastructure.utils.extension.md5

/**
 * The shared secret goes into every signature as the first field, and its md5 gives the AES key.
 */
private const val BOSS_SERVER_SECRET_KEY = "BOSS_SERVER_SECRET_KEY_PLACEHOLDER"

fun decodeResult(resultResult: String): String {
    // AES key and IV are both the first 16 chars of the secret's md5
    val aesKey = BOSS_SERVER_SECRET_KEY.md5().take(16)
    // The input is base64 text of CBC ciphertext; the decrypted bytes become a string, which is
    // logged and then returned.
    return AES.cbcDecrypt(aesKey.toByteArray(), aesKey.toByteArray(), resultResult.base64ToByteArray()).toPlainString().also {
        LogUtil.d("[boss] decodeResult: $it")
    }
}

/**
 * 鉴权头
 */
fun assembleAuthHeaderMap(): Map<String,String> {
    // A fresh nonce and timestamp on each call give each header map its own signature; requests
    // are signed without a payload field.
    val nonceStr = nonce()
    val timestamp = TimeUtil.getCurrentTimeInMillis()
    return hashMapOf(
        "X-ACCESS-SIGN" to generateSignature(BOSS_SERVER_SECRET_KEY, getRequestDomainId(), timestamp, nonceStr),
        "X-ACCESS-TIMESTAMP" to "$timestamp",
        "X-ACCESS-NONCE" to nonceStr
    )
}

/**
 * boss后台返回的 result result 解密并校验
 */
fun decodeResultAndCheck(resultResult: String, httpResult: HttpResult): String? {
    // Callers get the decrypted JSON only when the signature matches, and null otherwise.
    val resultResultJSONStr = decodeResult(resultResult)
    if (checkResult(resultResultJSONStr, httpResult)) {
        return resultResultJSONStr
    } else {
        return null
    }
}

/**
 * boss后台返回的 result result 校验
 */
fun checkResult(resultResult: String, httpResult: HttpResult): Boolean {
    // Each header is read by its first value; if a header is absent, !! throws instead of this
    // returning false.
    val nonce = httpResult.header.get("X-ACCESS-NONCE")!!.first()
    val timestamp = httpResult.header.get("X-ACCESS-TIMESTAMP")!!.first().toLong()
    val sign = httpResult.header.get("X-ACCESS-SIGN")!!.first()
    val domainId = getRequestDomainId()
    // Only responses more than 300000 ms (five minutes) behind the local clock are rejected; a
    // timestamp 200000 ms old passes.
    if (TimeUtil.getCurrentTimeInMillis() - timestamp > 5 * 60 * 1000) {
        LogUtil.d("[boss] 校验签名流程：时间戳过期，不合法")
        return false
    }
    // The decrypted plaintext is the fifth signed field, so any change to payload, nonce or
    // timestamp gives a different hash.
    val mySign = generateSignature(BOSS_SERVER_SECRET_KEY, domainId, timestamp, nonce, resultResult)
    val result = sign == mySign
    LogUtil.d("[boss] 校验签名流程：后台是否合法: $result")
    return result
}

// sha256 hex of "secret&domainId&timestamp&nonce[&otherBase64]"
fun generateSignature(
    secret: String,
    domainId: String,
    timestamp: Long,
    nonce: String,
    otherBase64: String? = null
): String {
    // Example: secret "s", domain "d", timestamp 1000 and nonce "n" join to "s&d&1000&n", which
    // becomes "s&d&1000&n&x" when otherBase64 is "x".
    return arrayListOf(secret, domainId, "$timestamp", nonce).run {
        otherBase64?.let { add(otherBase64) }
        // reduce needs a non-empty list; this one always holds at least four entries.
        reduce { acc, s ->
            "$acc&$s"
        }.run {
            SHA.sha256(this.toByteArray()).toHex()
        }
    }
}

fun getRequestDomainId(): String {
    // The same domain id feeds request signing, response checks and the verify-domain URL.
    return AtworkConfig.DOMAIN_ID
}
