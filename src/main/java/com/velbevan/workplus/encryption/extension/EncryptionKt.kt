/*
 * Converts bytes to and from lowercase hex with two digits per byte.
 */
package com.velbevan.workplus.encryption.extension

fun ByteArray.toHex(): String {
    // Bytes are formatted as unsigned, so -1 becomes "ff".
    return this.joinToString("") { "%02x".format(it) }
}

fun ByteArray.toPlainString(): String {
    return String(this, Charsets.UTF_8)
}

fun String.hexToByteArray(): ByteArray {
    return this.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
