package com.selnotro.atwork.infrastructure.model.auth

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.infrastructure.utils.TimeUtil

/**
 * The secret the server gives this device for signing requests: its public key (Base64), whether
 * it was made for the device's own key pair ("pk"), and until when it is valid.
 */
data class GetDeviceAuthSecretResult(
    @SerializedName("public_key")
    val publicKey: String? = null,

    @SerializedName("pk")
    val pk: Boolean = false,

    /**
     * Milliseconds; 0 or less when the secret does not expire.
     */
    @SerializedName("expire_time")
    val expireTime: Long = 0
) {

    fun active(): Boolean {
        if (publicKey.isNullOrEmpty()) return false
        return expireTime <= 0 || TimeUtil.getCurrentTimeInMillis() < expireTime
    }
}
