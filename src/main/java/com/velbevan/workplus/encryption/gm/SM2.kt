/*
 * Encrypts, decrypts and generates SM2 keys by passing each call to the IGmSM2EncryptionApi
 * registered under currentGmProvider. The service is looked up again on every call and nothing is
 * cached. If no implementation is found, the !! throws NullPointerException. Calls made without a
 * mode use C1C3C2.
 */
package com.velbevan.workplus.encryption.gm

import com.velbevan.workplus.encryption.extension.fetch
import com.velbevan.workplus.encryption.gm.api.IGmSM2EncryptionApi
import com.velbevan.workplus.encryption.gm.api.Mode
import java.security.KeyPair

object SM2 {

    private val defaultMode = Mode.C1C3C2

    @JvmStatic
    fun generateKeyPair(): KeyPair {
        return IGmSM2EncryptionApi::class.fetch(currentGmProvider)!!.generateKeyPair()
    }

    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(mode: Mode = defaultMode, publicKey: ByteArray, data: ByteArray): ByteArray {
        return IGmSM2EncryptionApi::class.fetch(currentGmProvider)!!.encrypt(mode, publicKey, data)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(publicKey: ByteArray, data: ByteArray): ByteArray = encrypt(defaultMode, publicKey, data)

    @JvmStatic
    @Throws(Exception::class)
    fun decrypt(mode: Mode = defaultMode, privateKey: ByteArray, data: ByteArray): ByteArray {
        return IGmSM2EncryptionApi::class.fetch(currentGmProvider)!!.decrypt(mode, privateKey, data)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun decrypt(privateKey: ByteArray, data: ByteArray): ByteArray = decrypt(defaultMode, privateKey, data)
}
