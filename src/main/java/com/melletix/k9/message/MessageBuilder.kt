/*
 * Collects a message's parts through chained setters, each of which returns the builder.
 * buildAsync turns them into a MimeMessage. build() needs an identity: it sets the headers, then
 * makes a multipart/mixed body of one text part followed by one part for each attachment. Each
 * attachment part reads its content from the file the attachment names. build runs on the caller's
 * thread before buildAsync returns, and the result or the failure goes to one callback method.
 */
package com.melletix.k9.message

import android.app.PendingIntent
import com.melletix.k9.Identity
import com.melletix.k9.mail.Address
import com.melletix.k9.mail.MessagingException
import com.melletix.k9.mail.Multipart
import com.melletix.k9.mail.internet.Headers
import com.melletix.k9.mail.internet.MimeBodyPart
import com.melletix.k9.mail.internet.MimeMessage
import com.melletix.k9.mail.internet.MimeUtility
import com.melletix.k9.mail.internet.TextBody
import com.melletix.k9.mailstore.TempFileBody
import java.util.Date

/**
 * Builds an outgoing message: From the identity, To, subject, date, and a multipart/mixed body of
 * the text and the attachments.
 */
abstract class MessageBuilder {
    private var subject: String? = null
    private var to: List<Address> = emptyList()
    private var messageFormat = SimpleMessageFormat.TEXT
    private var text: String? = null
    private var sentDate: Date? = null
    private var identity: Identity? = null
    private var attachments: List<Attachment> = emptyList()

    fun setSubject(subject: String?) = apply { this.subject = subject }

    fun setTo(to: List<Address>) = apply { this.to = to }

    fun setMessageFormat(messageFormat: SimpleMessageFormat) = apply { this.messageFormat = messageFormat }

    fun setText(text: String?) = apply { this.text = text }

    fun setSentDate(sentDate: Date) = apply { this.sentDate = sentDate }

    fun setIdentity(identity: Identity) = apply { this.identity = identity }

    fun setAttachments(attachments: List<Attachment>) = apply { this.attachments = attachments }

    /** Builds the message and reports it, or the failure, to [callback]. */
    fun buildAsync(callback: Callback) {
        // A MessagingException is passed on as it is, and any other exception is wrapped in one,
        // so the callback only ever sees that type.
        val message = try {
            build()
        } catch (e: MessagingException) {
            callback.onMessageBuildException(e)
            return
        } catch (e: Exception) {
            callback.onMessageBuildException(MessagingException("Unable to build message", e))
            return
        }
        // Always reported as not a draft.
        callback.onMessageBuildSuccess(message, false)
    }

    protected open fun build(): MimeMessage {
        val message = MimeMessage()
        // Checked first, so a missing identity fails before any header is set.
        val identity = identity ?: throw MessagingException("No identity to send from")
        message.addHeader("MIME-Version", "1.0")
        message.setFrom(Address(identity.email, identity.name))
        message.setHeader("To", Address.toEncodedString(to.toTypedArray()))
        message.setSubject(subject)
        // Without a set date, the time of the build is used.
        message.setSentDate(sentDate ?: Date(), false)
        message.generateMessageId()

        val multipart = Multipart("multipart/mixed", null)
        // Any format other than HTML gives a plain-text part.
        val textType = if (SimpleMessageFormat.HTML == messageFormat) "text/html" else "text/plain"
        // A missing text becomes an empty body, so the text part is present even when there is no
        // text.
        multipart.addBodyPart(MimeBodyPart.create(TextBody(text.orEmpty())).apply {
            addHeader("Content-Type", "$textType; charset=utf-8")
            // 8bit sends the UTF-8 text as it is, without a transfer encoding.
            setEncoding("8bit")
        })
        for (attachment in attachments) {
            // A missing type or name falls back to application/octet-stream or "attachment".
            val contentType = attachment.contentType ?: "application/octet-stream"
            val name = attachment.name ?: "attachment"
            // The file is only named here. TempFileBody opens it when the message is written, so
            // the file must still exist at that point.
            multipart.addBodyPart(MimeBodyPart.create(TempFileBody(attachment.fileName)).apply {
                addHeader("Content-Type", Headers.contentType(contentType, name))
                addHeader("Content-Disposition", Headers.contentDisposition("attachment", name, attachment.size))
                // The transfer encoding comes from the content type and decides how TempFileBody
                // writes the file.
                setEncoding(MimeUtility.getEncodingforType(contentType))
            })
        }
        // The boundary in the header is taken from the multipart itself, so the header and the
        // body agree.
        message.setHeader("Content-Type", "multipart/mixed; boundary=\"${multipart.boundary}\"")
        message.body = multipart
        return message
    }

    /**
     * This class calls only the success and exception methods.
     */
    interface Callback {
        fun onMessageBuildSuccess(message: MimeMessage, isDraft: Boolean)
        fun onMessageBuildCancel()
        fun onMessageBuildException(exception: MessagingException)
        fun onMessageBuildReturnPendingIntent(pendingIntent: PendingIntent?, requestCode: Int)
    }
}
