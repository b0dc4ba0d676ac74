package com.selnotro.atwork.infrastructure.model.auth

import com.google.gson.annotations.SerializedName

/**
 * The device secret the server hands out; requests sign their auth headers with publicKey until
 * it expires.
 */
data class GetDeviceAuthSecretResult(
    @SerializedName("public_key")
    val publicKey: String? = null,

    @SerializedName("expire_time")
    val expireTime: Long = -1,

    /**
     * The server negotiated the key with the device's own public key: its answers are decrypted
     * with the device's private key.
     */
    @SerializedName("pk")
    val pk: Boolean = false
) {

    /**
     * A secret without an expiry time stays usable.
     */
    fun active(): Boolean = expireTime <= 0 || System.currentTimeMillis() < expireTime
}
