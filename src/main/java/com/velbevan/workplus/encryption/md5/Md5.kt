/*
 * Computes the 16-byte MD5 hash of the whole input, using a new MessageDigest on each call.
 */
package com.velbevan.workplus.encryption.md5

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5 {

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun digest(data: ByteArray): ByteArray {
        val md = MessageDigest.getInstance("MD5")
        md.update(data)
        return md.digest()
    }
}
