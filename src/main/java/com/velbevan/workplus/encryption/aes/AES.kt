/*
 * Builds JCE AES ciphers from raw key bytes and runs one-shot encryption or decryption in ECB or
 * CBC mode. The string-level ebc methods first decode the key and input through DataFormat. They
 * then call the byte-level overloads, which get a fresh Cipher from ebcGetCipher or cbcGetCipher
 * and call doFinal, and finally encode the result. No state is kept between calls. The shorter
 * overloads fix the algorithm and formats, because @JvmStatic alone exposes no Kotlin default
 * arguments to Java callers.
 */
package com.velbevan.workplus.encryption.aes

import com.velbevan.workplus.encryption.DataFormat
import com.velbevan.workplus.encryption.toByteArray
import com.velbevan.workplus.encryption.toString
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AES {

    /**
     * getKey uses the key bytes as they are, so init throws InvalidKeyException unless their
     * length is a valid AES key size of 16, 24 or 32 bytes.
     */
    @JvmStatic
    fun ebcGetCipher(algorithm: String = "AES/ECB/PKCS5Padding", mode: Int, keyByte: ByteArray): Cipher {
        val cipher = Cipher.getInstance(algorithm)
        cipher.init(mode, getKey(keyByte))
        return cipher
    }

    @JvmStatic
    fun ebcGetCipher(
        mode: Int,
        keyByte: ByteArray
    ): Cipher {
        return ebcGetCipher("AES/ECB/PKCS5Padding", mode, keyByte)
    }

    /**
     * There is no default algorithm here. The IV wraps ivByte unchanged and must be 16 bytes for
     * AES/CBC, otherwise init throws.
     */
    @JvmStatic
    fun cbcGetCipher(algorithm: String, mode: Int, keyByte: ByteArray, ivByte: ByteArray): Cipher {
        val cipher = Cipher.getInstance(algorithm)
        val key = getKey(keyByte)
        val iv = getAESIv(ivByte)
        cipher.init(mode, key, iv)
        return cipher
    }

    /**
     * With the defaults, the key and text are encrypted as UTF-8 and the result is returned as
     * Base64. For example, a 5-byte input pads to one 16-byte block, which encodes as 24 Base64
     * characters.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun ebcEncryptToString(
        algorithm: String = "AES/ECB/PKCS5Padding",
        key: String,
        keyFormat: DataFormat = DataFormat.PLAIN,
        inputString: String,
        inputFormat: DataFormat = DataFormat.PLAIN,
        outputFormat: DataFormat = DataFormat.BASE64,
    ): String {
        return ebcEncrypt(algorithm, key, keyFormat, inputString, inputFormat).toString(outputFormat)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun ebcEncryptToString(key: String, inputString: String): String {
        return ebcEncryptToString(
            algorithm = "AES/ECB/PKCS5Padding",
            key = key,
            keyFormat = DataFormat.PLAIN,
            inputString = inputString,
            inputFormat = DataFormat.PLAIN,
            outputFormat = DataFormat.BASE64)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun ebcEncrypt(
        algorithm: String,
        key: String,
        keyFormat: DataFormat,
        inputString: String,
        inputFormat: DataFormat
    ): ByteArray {
        return ebcEncrypt(algorithm, key.toByteArray(keyFormat), inputString.toByteArray(inputFormat))
    }

    @JvmStatic
    @Throws(Exception::class)
    fun ebcEncrypt(
        algorithm: String,
        keyByte: ByteArray,
        dataInput: ByteArray
    ): ByteArray {
        return ebcGetCipher(algorithm, Cipher.ENCRYPT_MODE, keyByte).doFinal(dataInput)
    }

    /**
     * The defaults mirror ebcEncryptToString: the input is read as Base64 and the plaintext is
     * returned as text. Decrypting that method's output with the same key therefore gives back the
     * original string.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun ebcDecryptToString(
        algorithm: String = "AES/ECB/PKCS5Padding",
        key: String,
        keyFormat: DataFormat = DataFormat.PLAIN,
        inputString: String,
        inputFormat: DataFormat = DataFormat.BASE64,
        outputFormat: DataFormat = DataFormat.PLAIN,
    ): String {
        return ebcDecrypt(algorithm, key, keyFormat, inputString, inputFormat).toString(outputFormat)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun ebcDecryptToString(
        key: String,
        inputString: String,
    ): String {
        return ebcDecryptToString(
            algorithm = "AES/ECB/PKCS5Padding",
            key = key,
            keyFormat = DataFormat.PLAIN,
            inputString = inputString,
            inputFormat = DataFormat.BASE64,
            outputFormat = DataFormat.PLAIN
        )
    }

    @JvmStatic
    @Throws(Exception::class)
    fun ebcDecrypt(
        algorithm: String,
        key: String,
        keyFormat: DataFormat,
        inputString: String,
        inputFormat: DataFormat
    ): ByteArray {
        return ebcDecrypt(algorithm, key.toByteArray(keyFormat), inputString.toByteArray(inputFormat))
    }

    /**
     * doFinal throws IllegalBlockSizeException when the input length is not a multiple of 16. A
     * wrong key or altered data typically fails the padding check and throws BadPaddingException.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun ebcDecrypt(
        algorithm: String,
        keyByte: ByteArray,
        dataInput: ByteArray
    ): ByteArray {
        return ebcGetCipher(algorithm, Cipher.DECRYPT_MODE, keyByte).doFinal(dataInput)
    }

    /**
     * The output holds only the ciphertext and does not include the IV, so the caller must keep
     * the IV and pass the same one to cbcDecrypt.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun cbcEncrypt(
        algorithm: String = "AES/CBC/PKCS5Padding",
        keyByte: ByteArray,
        ivByte: ByteArray,
        dataInput: ByteArray
    ): ByteArray {
        return cbcGetCipher(algorithm, Cipher.ENCRYPT_MODE, keyByte, ivByte).doFinal(dataInput)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun cbcEncrypt(
        keyByte: ByteArray,
        ivByte: ByteArray,
        dataInput: ByteArray
    ): ByteArray {
        return cbcEncrypt("AES/CBC/PKCS5Padding", keyByte, ivByte, dataInput)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun cbcDecrypt(keyByte: ByteArray, ivByte: ByteArray, dataInput: ByteArray): ByteArray {
        return cbcDecrypt("AES/CBC/PKCS5Padding", keyByte, ivByte, dataInput)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun cbcDecrypt(
        algorithm: String = "AES/CBC/PKCS5Padding",
        keyByte: ByteArray,
        ivByte: ByteArray,
        dataInput: ByteArray
    ): ByteArray {
        return cbcGetCipher(algorithm, Cipher.DECRYPT_MODE, keyByte, ivByte).doFinal(dataInput)
    }

    /**
     * The bytes are wrapped directly with no hashing, so a PLAIN key string of 16 ASCII characters
     * becomes a 16-byte AES-128 key.
     */
    fun getKey(keyByte: ByteArray): SecretKeySpec {
        return SecretKeySpec(keyByte, "AES")
    }

    fun getAESIv(ivByte: ByteArray): IvParameterSpec {
        return IvParameterSpec(ivByte)
    }
}
