/*
 * Stored body bytes: their length, a stream to read them, and copying to a stream.
 */
package com.melletix.k9.mail.data

import java.io.InputStream
import java.io.OutputStream

interface Body {
    fun length(): Long
    fun raw(): InputStream
    fun writeTo(outputStream: OutputStream)
}
