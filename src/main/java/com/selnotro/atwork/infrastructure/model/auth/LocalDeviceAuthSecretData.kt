package com.selnotro.atwork.infrastructure.model.auth

import com.google.gson.annotations.SerializedName

/**
 * The device's own key pair for the device authentication: the public key is sent to the server
 * (Base64) with the algorithm, the private key stays on the device. Saved as JSON per algorithm.
 */
data class LocalDeviceAuthSecretData(
    @SerializedName("algorithm")
    val algorithm: String,

    @SerializedName("public_key")
    val publicKey: ByteArray,

    @SerializedName("private_key")
    val privateKey: ByteArray
) {

    /**
     * The algorithm as the server's device-secret paths name it.
     */
    fun requestAlgorithm(): String = algorithm.lowercase()
}
