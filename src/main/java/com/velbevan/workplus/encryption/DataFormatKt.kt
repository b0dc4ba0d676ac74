/*
 * Converts between strings and byte arrays according to a DataFormat. PLAIN strings become UTF-8
 * bytes, and BASE64 and HEX go through their own decoders and encoders. The AES helpers use these
 * conversions to turn keys and inputs into bytes, and to turn results back into text.
 */
@file:JvmName("DataFormatKt")

package com.velbevan.workplus.encryption

import com.velbevan.workplus.encryption.base64.base64ToByteArray
import com.velbevan.workplus.encryption.base64.toBase64
import com.velbevan.workplus.encryption.extension.hexToByteArray
import com.velbevan.workplus.encryption.extension.toHex
import com.velbevan.workplus.encryption.extension.toPlainString

fun String.toByteArray(format: DataFormat): ByteArray {
    return when(format) {
        DataFormat.PLAIN -> this.toByteArray()
        DataFormat.BASE64 -> this.base64ToByteArray()
        DataFormat.HEX -> this.hexToByteArray()
    }
}

/**
 * A one-argument call reaches this extension because the member toString takes no arguments.
 */
fun ByteArray.toString(format: DataFormat): String {
    return when(format) {
        DataFormat.PLAIN -> this.toPlainString()
        DataFormat.BASE64 -> this.toBase64()
        DataFormat.HEX -> this.toHex()
    }
}
