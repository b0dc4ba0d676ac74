/*
 * Adapts a mail-library message to the backend Message interface so it can be sized, looked up by
 * header name and written out as raw bytes. The size and the header view are built on first use
 * and kept in fields for later calls.
 */
package com.melletix.k9.backend.eas

import com.melletix.k9.mail.data.Body
import com.melletix.k9.mail.data.Header
import com.melletix.k9.mail.data.Message
import java.io.OutputStream
import com.melletix.k9.mail.Message as MailMessage

class WrappedMailMessage(private val message: MailMessage) : Message {
    private var length: Long? = null
    private var header: Header? = null

    override fun length(): Long {
        // calculateSize runs only once; later calls return the cached value, so later edits to the
        // wrapped message do not change it.
        return length ?: message.calculateSize().also {
            length = it
        }
    }

    override fun header(): Header{
        var header = header
        if (header == null) {
            header = WrappedHeader(message)
            this.header = header
        }
        return header
    }

    override fun body(): Body {
        throw UnsupportedOperationException("not implemented")
    }

    override fun writeTo(outputStream: OutputStream) {
        message.writeTo(outputStream)
    }

    class WrappedHeader(private val message: MailMessage) : Header {

        override fun value(name: String): String? {
            val list = message.getHeader(name)
            // A repeated header yields only its first value, and a header with no values yields
            // null.
            return if (list.isNotEmpty()) list.first() else null
        }

        override fun values(name: String?): MutableList<String> {
            throw UnsupportedOperationException("not implemented")
        }

        override fun writeTo(stream: OutputStream?) {
            throw UnsupportedOperationException("not implemented")
        }

    }
}
