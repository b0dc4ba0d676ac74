/*
 * Extension shortcuts that turn encoded RSA key bytes, or Base64 text of them, into key objects
 * through RSA's KeyFactory helpers. Parsing exceptions reach the caller.
 */
package com.velbevan.workplus.encryption.rsa

import com.velbevan.workplus.encryption.base64.base64ToByteArray
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun ByteArray.toRsaX509PublicKey(): PublicKey {
    return RSA.getX509PublicKey(this)
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun String.base64ToRsaX509PublicKey(): PublicKey {
    // Decodes the Base64 first, then parses the bytes as an X.509 public key.
    return this.base64ToByteArray().toRsaX509PublicKey()
}

@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun ByteArray.toRsaPKCS8PrivateKey(): PrivateKey {
    return RSA.getPKCS8PrivateKey(this)
}
