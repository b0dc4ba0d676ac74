/*
 * Drives one IMAP session over a socket. open connects, optionally with TLS or STARTTLS, reads the
 * greeting, logs in and fills the capability set, and it must run before any other call. Commands
 * go out under increasing numeric tags, and executeSimpleCommand reads responses until the one
 * carrying its tag. readResponse assembles a line together with any {n} literals it announces,
 * reading each literal as raw bytes. Writes are synchronized so lines from different threads do
 * not interleave, while reads share the same buffered input.
 */
package com.melletix.k9.mail.store.imap

import com.melletix.k9.mail.AuthenticationFailedException
import com.melletix.k9.mail.ConnectionSecurity
import com.melletix.k9.mail.MessagingException
import com.melletix.k9.mail.ServerSettings
import com.melletix.k9.mail.startTls
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

/**
 * One logged-in IMAP connection (RFC 3501): tagged commands, untagged and continuation responses,
 * literals.
 */
class ImapConnection(private val settings: ServerSettings) {
    private var socket: Socket? = null
    private lateinit var input: BufferedInputStream
    private lateinit var output: OutputStream
    private var nextTag = 1
    private val capabilities = mutableSetOf<String>()

    /**
     * False once close has nulled the socket.
     */
    val isConnected: Boolean get() = socket?.let { it.isConnected && !it.isClosed } == true

    /** Connects, reads the greeting, logs in and reads the capabilities. */
    fun open() {
        val plain = Socket()
        plain.connect(InetSocketAddress(settings.host, settings.port), SOCKET_TIMEOUT)
        // With SSL_TLS_REQUIRED the TLS layer is set up right after the TCP connect, before the
        // greeting is read.
        val socket = if (settings.connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED) {
            settings.startTls(plain, SOCKET_TIMEOUT)
        } else {
            plain
        }
        socket.soTimeout = SOCKET_TIMEOUT
        this.socket = socket
        input = BufferedInputStream(socket.getInputStream())
        output = socket.getOutputStream().buffered()
        // The untagged greeting must be consumed before the first command, or it would be read as
        // that command's reply.
        readResponse()
        if (settings.connectionSecurity == ConnectionSecurity.STARTTLS_REQUIRED) {
            executeSimpleCommand("STARTTLS")
            // After STARTTLS succeeds both streams are replaced, so every later byte goes through
            // TLS.
            val tlsSocket = settings.startTls(socket, SOCKET_TIMEOUT)
            this.socket = tlsSocket
            input = BufferedInputStream(tlsSocket.getInputStream())
            output = tlsSocket.getOutputStream().buffered()
        }
        // NO or BAD for LOGIN closes the socket and becomes an authentication failure.
        try {
            executeSimpleCommand("LOGIN ${quote(settings.username)} ${quote(settings.password.orEmpty())}")
        } catch (e: NegativeImapResponseException) {
            close()
            throw AuthenticationFailedException(e.message, e, e.message)
        }
        // 11 is the length of "CAPABILITY "; "CAPABILITY IMAP4rev1 IDLE" adds IMAP4REV1 and IDLE,
        // and hasCapability uppercases its argument so lookups ignore case.
        executeSimpleCommand("CAPABILITY").filter { it.isUntagged && it.text.startsWith("CAPABILITY ", true) }
            .forEach { response -> capabilities += response.text.substring(11).uppercase().split(' ') }
    }

    fun hasCapability(capability: String): Boolean = capabilities.contains(capability.uppercase())

    /** Sends [command] under a new tag and returns the tag. */
    @Synchronized
    fun sendCommand(command: String): String {
        // Tags run "1", "2", … for the life of the connection.
        val tag = (nextTag++).toString()
        write("$tag $command")
        return tag
    }

    /** Sends a line that is not a command, e.g. DONE to end IDLE. */
    @Synchronized
    fun sendContinuation(line: String) {
        write(line)
    }

    /** Runs [command] and returns its responses, the tagged one last; throws unless it ends in OK. */
    fun executeSimpleCommand(command: String): List<ImapResponse> {
        val tag = sendCommand(command)
        val responses = mutableListOf<ImapResponse>()
        // Untagged responses that arrive before the tagged one are collected too; the loop ends at
        // the response with this command's tag.
        do {
            val response = readResponse()
            responses += response
        } while (response.tag != tag)
        val status = responses.last()
        // Only the command's first word goes into the message, so LOGIN credentials never appear
        // in it.
        if (!status.isOk) throw NegativeImapResponseException("${command.substringBefore(' ')}: ${status.text}")
        return responses
    }

    /** Reads one response line with the literals it carries. */
    fun readResponse(): ImapResponse {
        val text = StringBuilder()
        val literals = mutableListOf<ByteArray>()
        while (true) {
            val line = readLine()
            text.append(line)
            // For "* 1 FETCH (BODY[] {5}", 5 bytes are read raw and the next line continues the
            // same response; a line without {n} at its end finishes it.
            val size = LITERAL.find(line)?.groupValues?.get(1)?.toInt() ?: break
            val literal = ByteArray(size)
            var read = 0
            // read may return fewer bytes than asked, so it loops until the literal is full.
            while (read < size) {
                val count = input.read(literal, read, size - read)
                if (count < 0) throw IOException("Connection closed in a literal")
                read += count
            }
            literals += literal
        }
        val line = text.toString()
        // The tag is the text before the first space; a line without a space gives that whole line
        // as the tag and empty text.
        val tag = line.substringBefore(' ')
        return ImapResponse(tag, line.substringAfter(' ', ""), literals)
    }

    /** How long a read waits for the server (0: for ever). */
    fun setSocketReadTimeout(timeout: Int) {
        // Does nothing while no socket is open.
        socket?.soTimeout = timeout
    }

    fun close() {
        // Errors while closing are dropped, and the socket is cleared either way.
        runCatching { socket?.close() }
        socket = null
    }

    private fun write(line: String) {
        // Each line is ended with CRLF and flushed at once, so the server sees it immediately.
        output.write("$line\r\n".toByteArray(Charsets.UTF_8))
        output.flush()
    }

    private fun readLine(): String {
        val bytes = ByteArrayOutputStream()
        while (true) {
            // Reading one byte at a time stops exactly at the LF, leaving any literal bytes in the
            // stream for readResponse.
            val b = input.read()
            if (b < 0) throw IOException("Connection closed by the server")
            if (b == '\n'.code) break
            bytes.write(b)
        }
        // Decoding happens after the whole line is collected, so multi-byte UTF-8 characters are
        // never split.
        return bytes.toString(Charsets.UTF_8.name()).removeSuffix("\r")
    }

    companion object {
        /**
         * Milliseconds, used for both the connect and the reads.
         */
        private const val SOCKET_TIMEOUT = 30_000
        /**
         * Matches {n} only at the very end of a line.
         */
        private val LITERAL = Regex("\\{(\\d+)}$")

        /**
         * Backslashes are escaped before quotes so the added escapes are not doubled; a"b\c
         * becomes "a\"b\\c".
         */
        fun quote(value: String) = "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
    }
}

/** One server response: its tag ("*" untagged, "+" continuation, else a command's), its text and literals. */
class ImapResponse(val tag: String, val text: String, val literals: List<ByteArray>) {
    val isUntagged: Boolean get() = tag == "*"
    val isContinuation: Boolean get() = tag == "+"
    /**
     * For a tagged response the text starts with the status, e.g. "OK LOGIN completed".
     */
    val isOk: Boolean get() = text.startsWith("OK", true)
}

/** The server answered a command with NO or BAD. */
class NegativeImapResponseException(message: String) : MessagingException(message)
