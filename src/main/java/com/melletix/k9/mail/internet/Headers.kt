package com.melletix.k9.mail.internet

import org.apache.james.mime4j.codec.EncoderUtil

/** Builds the values of the Content-Type and Content-Disposition headers of an attachment. */
object Headers {

    @JvmStatic
    fun contentType(mimeType: String, name: String): String = "$mimeType;\r\n name=\"${encode(name)}\""

    @JvmStatic
    fun contentDisposition(disposition: String, fileName: String, size: Long? = null): String =
        "$disposition;\r\n filename=\"${encode(fileName)}\"" + (size?.let { ";\r\n size=$it" } ?: "")

    // non-ASCII names are written as RFC 2047 encoded words
    private fun encode(value: String): String =
        if (value.all { it.code in 0x20..0x7e && it != '"' }) value
        else EncoderUtil.encodeEncodedWord(value, EncoderUtil.Usage.TEXT_TOKEN)
}
