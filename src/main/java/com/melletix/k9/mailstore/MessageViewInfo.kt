/*
 * Turns a parsed message into what the view needs. extract walks the MIME tree down to its leaf
 * parts and decodes one of them as the text. It writes each other leaf to a file under the app's
 * cache directory and wraps it in an AttachmentViewInfo that points at that file. The files are
 * written again on each call.
 */
package com.melletix.k9.mailstore

import android.content.Context
import android.net.Uri
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.Multipart
import com.melletix.k9.mail.Part
import com.melletix.k9.mail.internet.MimeUtility
import java.io.File
import java.nio.charset.Charset

/** What the message view shows of a message: its text and its attachments. */
class MessageViewInfo(
    val message: Message,
    val text: String,
    val attachments: List<AttachmentViewInfo>
) {
    companion object {
        /**
         * Collects the first text/plain part (else text/html) as the text, and every other leaf
         * part as an attachment; attachment content is written under the cache dir so that it
         * can be opened by its uri.
         */
        @JvmStatic
        fun extract(context: Context, message: Message): MessageViewInfo {
            val leaves = mutableListOf<Part>()
            collectLeaves(message, leaves)
            // A part that its Content-Disposition marks as an attachment is never taken as the
            // text, even when it is text/plain.
            val textPart = leaves.firstOrNull { it.isMimeType("text/plain") && !isAttachment(it) }
                ?: leaves.firstOrNull { it.isMimeType("text/html") && !isAttachment(it) }
            val charset = textPart?.let { MimeUtility.getHeaderParameter(it.contentType, "charset") }
                ?.let { runCatching { Charset.forName(it.trim()) }.getOrNull() } ?: Charsets.UTF_8
            val text = textPart?.body?.inputStream?.use { String(it.readBytes(), charset) }.orEmpty()
            // Uses one directory per message, named by its uid, else its Message-ID, else "local".
            // Each ':' and '/' is replaced so the name stays a single path segment.
            val dir = File(context.cacheDir, "email-attachments/" + (message.uid ?: message.messageId ?: "local").replace(':', '_').replace('/', '_'))
            val attachments = leaves.filter { it !== textPart }.mapIndexed { index, part ->
                val name = displayName(part) ?: "attachment-$index"
                dir.mkdirs()
                // The index prefix keeps attachments with the same name apart, as in "0-a.pdf" and
                // "1-a.pdf"; the index counts leaves after the text part is removed.
                val file = File(dir, "$index-${name.replace('/', '_')}")
                part.body?.inputStream?.use { input -> file.outputStream().use { input.copyTo(it) } }
                // The size is the file's length after writing.
                AttachmentViewInfo(part.mimeType, name, file.length(), Uri.fromFile(file), part)
            }
            return MessageViewInfo(message, text, attachments)
        }

        private fun collectLeaves(part: Part, leaves: MutableList<Part>) {
            val body = part.body
            // Multipart bodies are walked in order, so the leaves come in document order; a part
            // with no body is left out.
            if (body is Multipart) {
                body.bodyParts.forEach { collectLeaves(it, leaves) }
            } else if (body != null) {
                leaves.add(part)
            }
        }

        private fun isAttachment(part: Part) =
            part.getHeader("Content-Disposition").firstOrNull()?.trim()?.startsWith("attachment", true) == true

        private fun displayName(part: Part): String? =
            MimeUtility.getHeaderParameter(part.getHeader("Content-Disposition").firstOrNull(), "filename")
                ?: MimeUtility.getHeaderParameter(part.contentType, "name")
    }
}
