/*
 * Generates RSA key pairs, rebuilds keys from encoded bytes, and encrypts or decrypts data of any
 * length. It cuts the data into blocks, runs a separate cipher call on each block and joins the
 * outputs. Encryption cuts plaintext into 117-byte pieces. Decryption cuts ciphertext by the key's
 * modulus length, so each piece matches one encrypted block. No state is kept between calls.
 */
package com.velbevan.workplus.encryption.rsa

import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.RSAKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSA {

    private val RSA_ECB_PKCS1PADDING = "RSA/ECB/PKCS1Padding"

    fun generate2048KeyPair(): KeyPair? {
        return generateKeyPair(2048)
    }

    /**
     * When no RSA provider exists, this prints the stack trace and returns null. A keySize the
     * provider does not support makes initialize throw InvalidParameterException.
     */
    fun generateKeyPair(keySize: Int): KeyPair? {
        try {
            val keyGen = KeyPairGenerator.getInstance("RSA")
            keyGen.initialize(keySize)
            return keyGen.genKeyPair()
        } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            noSuchAlgorithmException.printStackTrace()
        }

        return null
    }

    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(algorithm: String = RSA_ECB_PKCS1PADDING, key: Key, data: ByteArray): ByteArray {
        // 117 is the PKCS#1 v1.5 limit for a 1024-bit key: 128 bytes minus 11 bytes of padding.
        // With a 2048-bit key, 300 bytes are cut into pieces of 117, 117 and 66. These become
        // three 256-byte blocks, 768 bytes in total, which decrypt splits back at 256.
        return doFinal(algorithm, Cipher.ENCRYPT_MODE, key, data, 117)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun encrypt(key: Key, data: ByteArray): ByteArray = encrypt(RSA_ECB_PKCS1PADDING, key, data)

    @JvmStatic
    @Throws(Exception::class)
    fun decrypt(algorithm: String = RSA_ECB_PKCS1PADDING, key: Key, data: ByteArray): ByteArray {
        // One ciphertext block is the key's modulus length in bytes; 128 (a 1024-bit key) when it is unknown.
        val blockSize = (key as? RSAKey)?.modulus?.let { (it.bitLength() + 7) / 8 } ?: 128
        return doFinal(algorithm, Cipher.DECRYPT_MODE, key, data, blockSize)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun decrypt(key: Key, data: ByteArray): ByteArray = decrypt(RSA_ECB_PKCS1PADDING, key, data)

    // Runs the cipher over the data in blocks of at most blockSize bytes and concatenates the results
    private fun doFinal(algorithm: String, mode: Int, key: Key, data: ByteArray, blockSize: Int): ByteArray {
        // With empty data the loop never runs and an empty array is returned. Each doFinal call
        // resets the cipher, so it can take the next block.
        ByteArrayOutputStream().use { bas ->
            val cipher = Cipher.getInstance(algorithm)
            cipher.init(mode, key)

            var offSet = 0
            var cache: ByteArray

            while (data.size - offSet > 0) {
                if (data.size - offSet >= blockSize) {
                    cache = cipher.doFinal(data, offSet, blockSize)
                    offSet += blockSize
                } else {
                    cache = cipher.doFinal(data, offSet, data.size - offSet)
                    offSet = data.size
                }

                bas.write(cache)
            }

            return bas.toByteArray()
        }
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getX509PublicKey(keyBytes: ByteArray): PublicKey {
        // keyBytes must be a DER-encoded SubjectPublicKeyInfo. Malformed input throws
        // InvalidKeySpecException.
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun getPKCS8PrivateKey(keyBytes: ByteArray): PrivateKey {
        // keyBytes must be a DER-encoded PKCS#8 PrivateKeyInfo, or generatePrivate throws
        // InvalidKeySpecException.
        val keySpec = PKCS8EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePrivate(keySpec)
    }
}
