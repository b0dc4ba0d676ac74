package com.selnotro.atwork.infrastructure.model.auth

import com.google.gson.annotations.SerializedName

/**
 * The key pair this device made for exchanging secrets with the server ("RSA" or "SM2"). The
 * public key is sent to the server, the private key stays on the device.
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
     * The algorithm as the server names it in requests ("rsa", "sm2").
     */
    fun requestAlgorithm(): String = algorithm.lowercase()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalDeviceAuthSecretData) return false
        return algorithm == other.algorithm && publicKey.contentEquals(other.publicKey) && privateKey.contentEquals(other.privateKey)
    }

    override fun hashCode(): Int {
        var result = algorithm.hashCode()
        result = 31 * result + publicKey.contentHashCode()
        result = 31 * result + privateKey.contentHashCode()
        return result
    }
}
