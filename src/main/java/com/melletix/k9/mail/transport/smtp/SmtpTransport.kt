/*
 * Talks SMTP over a new socket for each call. session() connects and secures the link as the
 * settings require, then reads the greeting and sends EHLO. It logs in with AUTH PLAIN when a
 * password is set and the EHLO reply offers PLAIN, then runs the caller's block and ends with
 * QUIT. checkSettings() runs an empty block, while sendMessage() sends the envelope and the data
 * through the command function handed to the block. Each command writes one CRLF-ended line and
 * reads the reply, throwing MessagingException unless the reply has the expected code.
 */
package com.melletix.k9.mail.transport.smtp

import android.util.Base64
import com.melletix.k9.mail.AuthenticationFailedException
import com.melletix.k9.mail.ConnectionSecurity
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.MessagingException
import com.melletix.k9.mail.ServerSettings
import com.melletix.k9.mail.startTls
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

/** Sends messages to an SMTP server (RFC 5321), logging in with AUTH PLAIN when it offers it. */
class SmtpTransport(private val settings: ServerSettings) {

    /** Connects and logs in, so that wrong settings or a refused password throw. */
    fun checkSettings() {
        session { }
    }

    /** Sends [message] from its sender to its To, Cc and Bcc recipients. */
    fun sendMessage(message: Message) {
        val from = message.from?.firstOrNull()?.address ?: throw MessagingException("The message has no sender")
        val recipients = listOf(Message.RecipientType.TO, Message.RecipientType.CC, Message.RecipientType.BCC)
            .flatMap { message.getRecipients(it)?.toList().orEmpty() }.map { it.address }
        if (recipients.isEmpty()) throw MessagingException("The message has no recipients", true)
        // The whole message is rendered to a UTF-8 string before the session opens, so a failure
        // while writing it sends nothing to the server.
        val content = ByteArrayOutputStream().also { message.writeTo(it) }.toString(Charsets.UTF_8.name())
        session { command ->
            command("MAIL FROM:<$from>", 250)
            recipients.forEach { command("RCPT TO:<$it>", 250) }
            command("DATA", 354)
            // dot-stuffing: a line that starts with a dot gets another
            val data = content.replace("\r\n", "\n").replace("\n", "\r\n").split("\r\n")
                .joinToString("\r\n") { if (it.startsWith(".")) ".$it" else it }
            // The data ends with CRLF and a single dot, the end-of-data mark that the server must
            // answer with 250.
            command("${data.removeSuffix("\r\n")}\r\n.", 250)
        }
    }

    private fun session(block: (command: (String, Int) -> String) -> Unit) {
        val plain = Socket()
        plain.connect(InetSocketAddress(settings.host, settings.port), TIMEOUT)
        // When SSL/TLS is required, the socket is wrapped right after connecting, before the
        // greeting is read.
        val socket = if (settings.connectionSecurity == ConnectionSecurity.SSL_TLS_REQUIRED) {
            settings.startTls(plain, TIMEOUT)
        } else {
            plain
        }
        socket.use {
            it.soTimeout = TIMEOUT
            var reader = it.getInputStream().bufferedReader(Charsets.UTF_8)
            var output = it.getOutputStream()
            readReply(reader, 220)
            var ehlo = command(reader, output, "EHLO localhost", 250)
            if (settings.connectionSecurity == ConnectionSecurity.STARTTLS_REQUIRED) {
                // After STARTTLS, reading and writing move to the secured socket and EHLO is sent
                // again. The AUTH check below uses this second reply.
                command(reader, output, "STARTTLS", 220)
                val tls = settings.startTls(it, TIMEOUT)
                reader = tls.getInputStream().bufferedReader(Charsets.UTF_8)
                output = tls.getOutputStream()
                ehlo = command(reader, output, "EHLO localhost", 250)
            }
            val password = settings.password
            // Looks for a reply line that starts with "AUTH " or "AUTH=" and names PLAIN. Without
            // a password or that offer, no login is tried.
            if (password != null && Regex("^AUTH[ =].*\\bPLAIN\\b", setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE)).containsMatchIn(ehlo)) {
                // The PLAIN token is a NUL, the user name, a NUL and the password, encoded in
                // Base64 without line breaks.
                val token = Base64.encodeToString("\u0000${settings.username}\u0000$password".toByteArray(), Base64.NO_WRAP)
                try {
                    command(reader, output, "AUTH PLAIN $token", 235)
                } catch (e: MessagingException) {
                    // A refused login is rethrown as an authentication failure, keeping the
                    // server's message.
                    throw AuthenticationFailedException(e.message, e, e.message)
                }
            }
            block { line, expected -> command(reader, output, line, expected) }
            // A failing QUIT is ignored, since the block has already finished.
            runCatching { command(reader, output, "QUIT", 221) }
        }
    }

    private fun command(reader: BufferedReader, output: OutputStream, line: String, expected: Int): String {
        output.write("$line\r\n".toByteArray(Charsets.UTF_8))
        output.flush()
        return readReply(reader, expected)
    }

    /** Reads a (multi-line) reply; throws unless its code is [expected]. Returns its text lines. */
    private fun readReply(reader: BufferedReader, expected: Int): String {
        val lines = mutableListOf<String>()
        do {
            val line = reader.readLine() ?: throw MessagingException("Connection closed by the SMTP server")
            lines += line
        } while (line.length > 3 && line[3] == '-')
        val code = lines.last().take(3).toIntOrNull()
        // The second argument is true only for codes of 500 and above; a reply with no numeric
        // code gives false.
        if (code != expected) throw MessagingException("SMTP: ${lines.last()}", code != null && code >= 500)
        // Drops the code and its separator from each line, so "250-AUTH PLAIN" becomes "AUTH
        // PLAIN". The AUTH pattern's line start depends on this.
        return lines.joinToString("\n") { it.drop(4) }
    }

    private companion object {
        const val TIMEOUT = 30_000
    }
}
