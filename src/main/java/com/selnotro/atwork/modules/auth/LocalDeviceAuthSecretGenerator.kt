/*
 * Creates a fresh device key pair, either RSA-2048 or SM2. The encoded public and private key
 * bytes are wrapped, together with an algorithm label, in LocalDeviceAuthSecretData.
 */
package com.selnotro.atwork.modules.auth

import com.velbevan.workplus.encryption.gm.SM2
import com.velbevan.workplus.encryption.rsa.RSA
import com.selnotro.atwork.infrastructure.model.auth.LocalDeviceAuthSecretData

fun generateRSALocalDeviceAuthSecret(): LocalDeviceAuthSecretData {
    // If the RSA generator returns null, an IllegalStateException with no message is thrown.
    val rsaKeyPair = RSA.generate2048KeyPair() ?: throw IllegalStateException()

    val localDeviceSecret = rsaKeyPair.public.encoded
    val localDevicePrivateKey = rsaKeyPair.private.encoded

    return LocalDeviceAuthSecretData("RSA", localDeviceSecret, localDevicePrivateKey)
}

fun generateSM2LocalDeviceAuthSecret(): LocalDeviceAuthSecretData {
    val keyPair = SM2.generateKeyPair()

    val localDeviceSecret = keyPair.public.encoded
    val localDevicePrivateKey = keyPair.private.encoded

    return LocalDeviceAuthSecretData("SM2", localDeviceSecret, localDevicePrivateKey)
}
