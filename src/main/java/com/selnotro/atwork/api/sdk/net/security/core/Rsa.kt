/*
 * Decodes the Base64 key as an X.509 RSA public key and the Base64 data, decrypts with that key,
 * and turns any thrown error into null.
 */
package com.selnotro.atwork.api.sdk.net.security.core

import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.rsa.RSA
import com.velbevan.workplus.encryption.rsa.base64ToRsaX509PublicKey

/**
 * 用来解密 Rsa 数据, 失败时返回 null
 * */
fun rsaDecryptOrNull(keyRaw: String, dataRaw: String): ByteArray? {
    return try {
        RSA.decrypt(key = keyRaw.base64ToRsaX509PublicKey(), data = dataRaw.base64ToByteArray())
    } catch (e: Throwable) {
        null
    }
}
