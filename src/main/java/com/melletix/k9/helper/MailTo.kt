/*
 * Splits a mailto URI into recipients, subject and body. Text before the first '?' is a list of
 * addresses, and the rest is '&'-separated name=value pairs; both are percent-decoded. Repeated
 * names collect into lists. The path and all to values form to, cc and bcc values are merged the
 * same way, and subject and body keep only their first value.
 */
package com.melletix.k9.helper

import android.net.Uri
import com.melletix.k9.mail.Address
import java.net.URLDecoder

/**
 * A parsed mailto: URI (RFC 6068): recipients from the path and the to/cc/bcc parameters, and the
 * subject and body.
 */
class MailTo private constructor(
    val to: Array<Address>,
    val cc: Array<Address>,
    val bcc: Array<Address>,
    val subject: String?,
    val body: String?,
) {
    companion object {
        private const val MAILTO_SCHEME = "mailto"

        @JvmStatic
        fun isMailTo(uri: Uri?): Boolean = uri != null && MAILTO_SCHEME == uri.scheme

        /** Throws NullPointerException for null and IllegalArgumentException for other schemes. */
        @JvmStatic
        fun parse(uri: Uri?): MailTo {
            if (uri == null) throw NullPointerException("Argument 'uri' must not be null")
            require(isMailTo(uri)) { "Not a mailto scheme" }

            val schemaSpecific = uri.encodedSchemeSpecificPart ?: ""
            val end = schemaSpecific.indexOf('?').let { if (it == -1) schemaSpecific.length else it }
            val path = decode(schemaSpecific.substring(0, end))
            val query = if (end < schemaSpecific.length) schemaSpecific.substring(end + 1) else ""

            val params = mutableMapOf<String, MutableList<String>>()
            query.split('&').filter { it.isNotEmpty() }.forEach { pair ->
                val eq = pair.indexOf('=')
                // Names are lowercased so that To= and to= land in the same list. A pair without
                // '=' gets an empty value.
                val name = decode(if (eq < 0) pair else pair.substring(0, eq)).lowercase()
                val value = if (eq < 0) "" else decode(pair.substring(eq + 1))
                params.getOrPut(name) { mutableListOf() }.add(value)
            }

            val to = Address.parse(path).toMutableList()
            params["to"]?.forEach { to.addAll(Address.parse(it)) }
            val cc = params["cc"].orEmpty().flatMap { Address.parse(it).toList() }
            val bcc = params["bcc"].orEmpty().flatMap { Address.parse(it).toList() }
            return MailTo(
                to.toTypedArray(),
                cc.toTypedArray(),
                bcc.toTypedArray(),
                params["subject"]?.firstOrNull(),
                params["body"]?.firstOrNull(),
            )
        }

        private fun decode(value: String): String =
            try {
                // Plus signs are escaped first so URLDecoder keeps them instead of turning them
                // into spaces. A malformed escape makes it throw, and then the undecoded text is
                // kept.
                URLDecoder.decode(value.replace("+", "%2B"), "UTF-8")
            } catch (e: IllegalArgumentException) {
                value
            }
    }
}
