/*
 * Runs SM4 encryption and decryption in CBC mode. It hands the key, IV, data and a cipher
 * transformation string to the IGmSM4EncryptionApi registered under currentGmProvider, which is
 * looked up on each call. If no implementation is found, the !! throws NullPointerException. The
 * three-argument overloads fix the transformation to SM4/CBC/PKCS5Padding for Java callers, which
 * cannot use Kotlin default arguments.
 */
package com.velbevan.workplus.encryption.gm

import com.velbevan.workplus.encryption.extension.fetch
import com.velbevan.workplus.encryption.gm.api.IGmSM4EncryptionApi

object SM4 {

    @JvmStatic
    @Throws(Exception::class)
    fun cbcEncrypt(algorithm: String = "SM4/CBC/PKCS5Padding", key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray {
        return IGmSM4EncryptionApi::class.fetch(currentGmProvider)!!.cbcEncrypt(algorithm, key, iv, data)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun cbcDecrypt(algorithm: String = "SM4/CBC/PKCS5Padding", key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray {
        return IGmSM4EncryptionApi::class.fetch(currentGmProvider)!!.cbcDecrypt(algorithm, key, iv, data)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun cbcEncrypt(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray {
        return cbcEncrypt("SM4/CBC/PKCS5Padding", key, iv, data)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun cbcDecrypt(key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray {
        return cbcDecrypt("SM4/CBC/PKCS5Padding", key, iv, data)
    }
}
