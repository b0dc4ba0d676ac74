/*
 * A stored part: its header, its body, and writing both to a stream.
 */
package com.melletix.k9.mail.data

import java.io.OutputStream

interface Part {
    fun header(): Header
    fun body(): Body
    fun writeTo(outputStream: OutputStream)
}
