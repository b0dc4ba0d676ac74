package com.melletix.k9.mail.message

import com.melletix.k9.mail.data.Body
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/** A part's body kept, as it came (still transfer-encoded), in a file. */
class FileBackedBody(val file: File) : Body {

    override fun length(): Long = file.length()

    override fun raw(): InputStream = file.inputStream()

    override fun writeTo(outputStream: OutputStream) {
        raw().use { it.copyTo(outputStream) }
    }
}
