package com.velbevan.workplus.encryption.sha

import com.velbevan.workplus.encryption.DataFormat
import com.velbevan.workplus.encryption.toByteArray
import com.velbevan.workplus.encryption.toString

import java.security.MessageDigest

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Stateless. Each call gets a fresh MessageDigest or Mac instance, so calls can run concurrently.
 */
object SHA {

    fun sha256(data: ByteArray): ByteArray {
        return doShaDigest("SHA-256", data)
    }

    /**
     * sha1加密后，转为字符串
     * @param inputString 用于加密的字符串
     * @param inputFormat 输入格式
     * @param outputFormat 输出格式
     */
    fun sha1ToString(inputString: String, inputFormat: DataFormat = DataFormat.PLAIN, outputFormat: DataFormat = DataFormat.HEX): String {
        return sha1(inputString, inputFormat).toString(outputFormat)
    }

    /**
     * sha1加密
     * @param inputString 用于加密的字符串
     * @param inputFormat 输入格式
     */
    fun sha1(inputString: String, inputFormat: DataFormat = DataFormat.PLAIN): ByteArray {
        // The input format decides how the text becomes bytes, so the same string hashed with
        // different formats gives different digests.
        return sha1(inputString.toByteArray(inputFormat))
    }

    /**
     * sha1加密
     * @param data 用于加密的byte ArrayString
     */
    fun sha1(data: ByteArray): ByteArray {
        return doShaDigest("SHA-1", data)
    }

    /**
     * HmacSHA1加密后，转为字符串
     *
     * @param key 键值
     * @param keyFormat 加密键值输入格式
     * @param inputString 用于加密的字符串
     * @param inputFormat 加密目标字符串输入格式
     * @param outputFormat 输出格式
     */
    fun hmacSha1ToString(key: String, keyFormat: DataFormat = DataFormat.PLAIN, data: String, inputFormat: DataFormat = DataFormat.PLAIN, outputFormat: DataFormat = DataFormat.HEX): String {
        return hmacSha1(key, keyFormat, data, inputFormat).toString(outputFormat)
    }

    /**
     * HmacSHA1加密
     *
     * @param key 键值
     * @param keyFormat 加密键值输入格式
     * @param inputString 用于加密的字符串
     * @param inputFormat 加密目标字符串输入格式
     */
    fun hmacSha1(key: String, keyFormat: DataFormat, inputString: String, inputFormat: DataFormat): ByteArray {
        // The key and the input are each decoded with their own format.
        return hmacSha1(key.toByteArray(keyFormat), inputString.toByteArray(inputFormat))
    }


    /**
     * HmacSHA1加密
     *
     * @param key 加密的key
     * @param data 用于加密的byte ArrayString
     */
    fun hmacSha1(key: ByteArray, data: ByteArray): ByteArray {
        // The result is always 20 bytes.
        return doHmacShaDigest("HmacSHA1", key, data)
    }

    /**
     * HmacSHA256加密后，转为字符串
     *
     * @param key 键值
     * @param keyFormat 加密键值输入格式
     * @param inputString 用于加密的字符串
     * @param inputFormat 加密目标字符串输入格式
     * @param outputFormat 输出格式
     */
    fun hmacSha256ToString(key: String, keyFormat: DataFormat = DataFormat.PLAIN, inputString: String, inputFormat: DataFormat = DataFormat.PLAIN, outputFormat: DataFormat = DataFormat.HEX): String {
        return hmacSha256(key, keyFormat, inputString, inputFormat).toString(outputFormat)
    }

    /**
     * HmacSHA256加密
     *
     * @param key 键值
     * @param keyFormat 加密键值输入格式
     * @param inputString 用于加密的字符串
     * @param inputFormat 加密目标字符串输入格式
     */
    fun hmacSha256(key: String, keyFormat: DataFormat, inputString: String, inputFormat: DataFormat): ByteArray {
        return hmacSha256(key.toByteArray(keyFormat), inputString.toByteArray(inputFormat))
    }


    /**
     * HmacSHA256加密
     *
     * @param key 加密的key
     * @param data 用于加密的byte ArrayString
     */
    fun hmacSha256(key: ByteArray, data: ByteArray): ByteArray {
        // The result is always 32 bytes.
        return doHmacShaDigest("HmacSHA256", key, data)
    }

    /**
     * hmac SHA加密
     *
     * @param algorithm Mac加密算法
     * @param keyByteArray key的byte ArrayString
     * @param strByteArray 用于加密的byte ArrayString
     */
    fun doHmacShaDigest(algorithm: String, keyByteArray: ByteArray, strByteArray: ByteArray): ByteArray {
        val mac = Mac.getInstance(algorithm)
        // The algorithm name is also used as the key algorithm. An empty key makes SecretKeySpec
        // throw IllegalArgumentException. Keys longer than the hash block size are first hashed,
        // as HMAC prescribes.
        mac.init(SecretKeySpec(keyByteArray, algorithm))
        return  mac.doFinal(strByteArray)
    }

    /**
     * SHA加密
     *
     * @param algorithm 加密算法
     * @param strByteArray 用于加密的byte ArrayString
     */
    fun doShaDigest(algorithm: String, strByteArray: ByteArray): ByteArray {
        val messageDigest = MessageDigest.getInstance(algorithm)
        // An empty input still gives a full-length digest (32 bytes for SHA-256, 20 for SHA-1). An
        // unknown algorithm name throws NoSuchAlgorithmException.
        return messageDigest.digest(strByteArray)
    }


}
