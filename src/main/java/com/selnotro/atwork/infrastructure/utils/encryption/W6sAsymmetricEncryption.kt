/*
 * Encrypts and decrypts with SM2 when AtworkConfig.OPEN_ENCRYPTION_ALGORITHM equals "gm" (any
 * letter case), and with RSA otherwise. If the caller passes no key, one is taken from the
 * device-secret helpers. Encryption defaults to the base64-decoded remote key. Decryption chooses
 * between the local private key and a remote public key.
 */
package com.selnotro.atwork.infrastructure.utils.encryption

import android.content.Context
import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.gm.SM2
import com.velbevan.workplus.encryption.rsa.RSA
import com.velbevan.workplus.encryption.rsa.toRsaPKCS8PrivateKey
import com.velbevan.workplus.encryption.rsa.toRsaX509PublicKey
import com.selnotro.atwork.infrastructure.manager.getLocalDeviceSecretSync
import com.selnotro.atwork.infrastructure.manager.getRemoteDeviceSecretKeySync
import com.selnotro.atwork.infrastructure.manager.getRemoteDeviceSecretResultSync
import com.selnotro.atwork.infrastructure.support.AtworkConfig

object W6sAsymmetricEncryption {

    @JvmStatic
    fun encrypt(context: Context, key: ByteArray = getRemoteDeviceSecretKeySync(context).base64ToByteArray(), data: ByteArray): ByteArray {
        if ("gm".equals(AtworkConfig.OPEN_ENCRYPTION_ALGORITHM, true)) {
            return SM2.encrypt(key, data)
        } else {
            return RSA.encrypt(key.toRsaX509PublicKey(), data)
        }
    }

    @JvmStatic
    fun decrypt(context: Context, key: ByteArray? = null, data: ByteArray): ByteArray {
        if ("gm".equals(AtworkConfig.OPEN_ENCRYPTION_ALGORITHM, true)) {
            return SM2.decrypt(getLocalDeviceSecretSync(context).privateKey, data)
        } else {
            val secretResult = getRemoteDeviceSecretResultSync(context)

            //协商密钥, 服务器返回密钥, 不能使用之前的公钥
            if (AtworkConfig.needExchangeLocalSecret() && secretResult?.pk == true) {
                return RSA.decrypt(getLocalDeviceSecretSync(context).privateKey.toRsaPKCS8PrivateKey(), data)
            }

            // Key order: the caller's key first, then the decoded remote public key, then an empty
            // array.
            val publicKey = (key ?: secretResult?.publicKey?.base64ToByteArray() ?: ByteArray(0))
            return RSA.decrypt(publicKey.toRsaX509PublicKey(), data)
        }
    }
}
