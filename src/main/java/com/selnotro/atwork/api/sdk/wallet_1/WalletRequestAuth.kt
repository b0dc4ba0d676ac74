/*
 * Builds the signed authentication headers for wallet requests. Each entry point ends in the
 * three-argument assembleAuthHeaderMap, which takes a fresh nonce and millisecond timestamp from
 * generateSignature. It signs a sorted concatenation of the parts with HMAC-SHA1, then adds the
 * device and domain IDs from AtworkConfig.
 */
package com.selnotro.atwork.api.sdk.wallet_1

import android.net.Uri
import com.velbevan.workplus.encryption.sha.SHA
import com.selnotro.atwork.api.sdk.net.HttpUrlConnectionUtil
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.encryption.nonce

/*
 * 鉴权头处理
 *
 * 计算过程：
 *      signature = HMAC_SHA1(signKey, 排序后拼接的 nonce、timestamp、query 或 sha1(bodyJson))
 */

object WalletRequestAuth {

/**
 * 使用 url 的 query 生成鉴权头
 */
fun assembleAuthHeaderMap(signKey: String, url: String): Map<String, String> {

    // If handleTkType yields no newQuery, this falls back to the URL's raw query, or an empty
    // string when there is none.
    val query = HttpUrlConnectionUtil.handleTkType(url, true)?.newQuery ?: Uri.parse(url).query.orEmpty()

    return assembleAuthHeaderMap(signKey, query = query)
}


/**
 * 使用 post body 的 json 生成鉴权头
 */
fun assembleAuthHeaderMap(signKey: String, postBody: Any): Map<String, String> {

    // The signature covers the SHA-1 of this exact JSON text, not the object itself.
    val bodyJson = JsonUtil.toJson(postBody)
    LogUtil.d("{Wallet} bodyJson : $bodyJson")

    return assembleAuthHeaderMap(signKey, bodyJson = bodyJson)
}

fun assembleAuthHeaderMap(signKey: String, bodyJson: String? = null, query: String? = null): Map<String, String> {

    // Every call draws a new nonce and timestamp, so two header maps for the same request differ.
    val (nonce, timestamp, signature) = generateSignature(signKey, bodyJson, query)
    val deviceId = AtworkConfig.DEVICE_ID
    val domain = AtworkConfig.DOMAIN_ID

    return hashMapOf(
        "X-WP-DEVICE-ID" to deviceId,
        "X-WP-NONCE" to nonce,
        "X-WP-TIMESTAMP" to timestamp.toString(),
        "X-WP-SIGNATURE" to signature,
        "X-WP-DOMAIN" to domain
    )
}

/**
 * 生成 三个需要用于Header的值：
 *  [nonce], [timestamp], [signature]
 */
fun generateSignature(signKey: String, bodyJson: String?, query: String?): Triple<String, Long, String> {

    val nonce = nonce()
    val timestamp = TimeUtil.getCurrentTimeInMillis()

    return generateSignature(signKey, timestamp, nonce = nonce, bodyJson = bodyJson, query = query)
}

/**
 * 生成 三个需要用于Header的值：
 *  [nonce], [timestamp], [signature]
 */
fun generateSignature(signKey: String, timestamp: Long, nonce: String, categoryCode: Int? = null, extra: String? = null, bodyJson: String? = null, query: String? = null): Triple<String, Long, String> {

    // Nonce and timestamp are always present, so the list is never empty when it is reduced.
    val signatureList = arrayListOf(nonce, timestamp.toString())

    if (null != categoryCode) {
        signatureList.add(categoryCode.toString())
    }

    if (null != extra) {
        signatureList.add(extra)
    }

    // A null body adds nothing, but an empty string is still hashed and added.
    if (null != bodyJson) {
        signatureList.add(SHA.sha1ToString(bodyJson))
    }

    query?.let {
        signatureList.add(it)
    }

    val signature = generateSignature(signKey, signatureList)

    return Triple(nonce, timestamp, signature)
}




/**
 * [signatureList] 要参与加密的字符串集合
 */
fun generateSignature(signKey: String, signatureList: List<String>): String {

    // Sorting makes the result independent of insertion order: for example, ["n1", "1700"] becomes
    // "1700n1".
    val signStr = signatureList.sorted().reduce { acc, s ->  acc + s }

    return SHA.hmacSha1ToString(signKey, data = signStr)
}
}
