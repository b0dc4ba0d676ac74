/*
 * The contract an SM2 implementation provides, found by provider name. Mode must match between
 * encrypt and decrypt.
 */
package com.velbevan.workplus.encryption.gm.api

import java.security.KeyPair

interface IGmSM2EncryptionApi {

    fun generateKeyPair(): KeyPair

    @Throws(Exception::class)
    fun encrypt(mode: Mode, publicKey: ByteArray, data: ByteArray): ByteArray

    @Throws(Exception::class)
    fun decrypt(mode: Mode, privateKey: ByteArray, data: ByteArray): ByteArray
}
