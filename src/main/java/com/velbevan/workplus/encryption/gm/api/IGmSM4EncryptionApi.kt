/*
 * The contract an SM4 implementation provides. SM4 passes the algorithm transformation string on
 * unchanged.
 */
package com.velbevan.workplus.encryption.gm.api

interface IGmSM4EncryptionApi {

    @Throws(Exception::class)
    fun cbcEncrypt(algorithm: String, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray

    @Throws(Exception::class)
    fun cbcDecrypt(algorithm: String, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray
}
