/*
 * Looks up header values by name, as the first value or all of them, and writes headers out.
 */
package com.melletix.k9.mail.data

import java.io.OutputStream

interface Header {
    fun value(name: String): String?
    fun values(name: String?): MutableList<String>
    fun writeTo(stream: OutputStream?)
}
