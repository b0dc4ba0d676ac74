
/*
 * Turns a raw password into an encrypted login string. The suspend overload first fetches the
 * device's Base64 key through DeviceAuthService, then hands it to the plain overload. That
 * overload picks SM2 or RSA from the configured algorithm and encrypts the timestamp-prefixed
 * password bytes. It returns the Base64 ciphertext prefixed with "sm2." or "rsa.".
 */
package com.selnotro.atwork.modules.login

import android.content.Context

import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.base64.toBase64
import com.velbevan.workplus.encryption.gm.SM2
import com.velbevan.workplus.encryption.rsa.RSA
import com.velbevan.workplus.encryption.rsa.base64ToRsaX509PublicKey
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.auth.service.DeviceAuthService

/**
 * 根据密钥加密算法, 生成加密的密码串
 */
suspend fun generateEncryptedSecret(context: Context, rawPwd: String): String {

    val encryptKeyBase64Format = DeviceAuthService.checkAndGetDeviceSecretSuspend(context)

    return generateEncryptedSecret(rawPwd, encryptKeyBase64Format)
}

fun generateEncryptedSecret(rawPwd: String, encryptKeyBase64Format: String): String {
    // A case-insensitive match on "gm" selects SM2; any other configured value falls through to
    // RSA.
    return if ("gm".equals(AtworkConfig.OPEN_ENCRYPTION_ALGORITHM, ignoreCase = true)) {
        generateSM2EncryptedSecret(rawPwd, encryptKeyBase64Format)
    } else {
        generateRSAEncryptedSecret(rawPwd, encryptKeyBase64Format)
    }
}


private fun generateRSAEncryptedSecret(rawPwd: String, encryptKeyBase64Format: String): String {
    return "rsa." + RSA.encrypt(base64ToRsaX509PublicKey(encryptKeyBase64Format), rawPwdProcessed0(rawPwd)).toBase64()
}

private fun generateSM2EncryptedSecret(rawPwd: String, encryptKeyBase64Format: String): String {
    return "sm2." + SM2.encrypt(encryptKeyBase64Format.base64ToByteArray(), rawPwdProcessed0(rawPwd)).toBase64()
}


/**
 * 1. 拼接时间戳与原始密码
 * 2. 转成 byte 数组
 */
private fun rawPwdProcessed0(rawPwd: String): ByteArray {
    // Current epoch millis are prepended with no separator, e.g. 1234 ms and "abc" give "1234abc",
    // so repeated calls with one password produce different plaintexts; Kotlin encodes it as
    // UTF-8.
    return "${System.currentTimeMillis()}${rawPwd}".toByteArray()
}
