/*
 * Adds and strips PKCS#7-style padding to a 32-byte boundary by hand, outside any Cipher. The
 * extension functions only forward to pcs7Encode and pcs7Decode.
 */
@file:JvmName("AESPkcs7EncoderKt")

package com.velbevan.workplus.encryption.aes

import java.util.Arrays

fun ByteArray.toPcs7Encode(): ByteArray {
    return pcs7Encode(this)
}

fun ByteArray.toPcs7Decode(): ByteArray {
    return pcs7Decode(this)
}

fun pcs7Encode(src: ByteArray): ByteArray {
    val blockSize = 32
    val count = src.size
    //计算需要填充的长度
    var amountToPad = blockSize - count % blockSize

    //获得补位所用的字符
    val padStr: Char = (amountToPad and 0xFF).toChar()
    // Padding is always 1 to 32 bytes. A 20-byte input gets 12 bytes of value 12, and a 32-byte
    // input gets 32 extra bytes of value 32.
    var pad = ""
    for (index in 0 until amountToPad) {
        pad += padStr
    }
    return src + pad.toByteArray()
}

fun pcs7Decode(decrypted: ByteArray): ByteArray {
    var decrypted = decrypted
    // The last byte gives the pad count, and a value outside 1 to 32 removes nothing. An empty
    // array throws here because the index is -1.
    var pad = decrypted[decrypted.size - 1].toInt()
    if (pad < 1 || pad > 32) {
        pad = 0
    }
    if (pad > 0) {
        decrypted = Arrays.copyOfRange(decrypted, 0, decrypted.size - pad)
    }
    return decrypted
}
