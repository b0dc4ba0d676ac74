/*
 * Wraps a part's raw body stream in a decoder chosen by its Content-Transfer-Encoding header,
 * trimmed and lowercased; a missing or other value returns the raw stream.
 */
package com.melletix.k9.mail.message

import com.melletix.k9.mail.data.Part
import java.io.InputStream
import org.apache.james.mime4j.codec.Base64InputStream
import org.apache.james.mime4j.codec.QuotedPrintableInputStream

/** Undoes a part's Content-Transfer-Encoding (base64, quoted-printable; other encodings are the bytes themselves). */
object TransferEncoding {

    @JvmStatic
    fun decode(part: Part): InputStream {
        val raw = part.body().raw()
        return when (part.header().value("Content-Transfer-Encoding")?.trim()?.lowercase()) {
            "base64" -> Base64InputStream(raw)
            "quoted-printable" -> QuotedPrintableInputStream(raw)
            else -> raw
        }
    }
}
