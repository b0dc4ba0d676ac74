/*
 * Groups a timestamp, a nonce, an optional body and an optional parameter map.
 */
package com.velbevan.meet.util

internal data class SignatureParams(
    val timestamp: Long,
    val nonce: Int,
    val body: String?,
    val params: Map<String, String>?
)
