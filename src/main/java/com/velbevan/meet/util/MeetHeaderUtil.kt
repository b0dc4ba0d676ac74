package com.velbevan.meet.util

import com.google.gson.Gson
import java.security.MessageDigest
import kotlin.random.Random

/**
 * The headers of the meeting server's "open" routes: a timestamp, a nonce and a signature over
 * them, the JSON body and the sorted query parameters, so the server can check that the request
 * was not changed on the way.
 */
fun headerMap(body: Any? = null, query: Map<String, String>? = null): Map<String, String> {
    val params = SignatureParams(
        timestamp = System.currentTimeMillis(),
        nonce = Random.nextInt(100000, 1000000),
        body = body?.let { Gson().toJson(it) },
        params = query
    )
    return mapOf(
        "timestamp" to params.timestamp.toString(),
        "nonce" to params.nonce.toString(),
        "signature" to sign(params)
    )
}

private fun sign(params: SignatureParams): String {
    val raw = StringBuilder()
        .append(params.timestamp)
        .append(params.nonce)
        .append(params.body ?: "")
    params.params?.toSortedMap()?.forEach { (key, value) -> raw.append(key).append('=').append(value) }
    val digest = MessageDigest.getInstance("SHA-256").digest(raw.toString().toByteArray(Charsets.UTF_8))
    return digest.joinToString("") { "%02x".format(it) }
}
