/*
 * Carries out a user's answer to a calendar invitation shown in a message. sendIcsActionMessage
 * first offers the action to an optional injected provider, or else to the mail server when the
 * account supports server-side ICS actions. Unless that step says to stop, it reads the invitation
 * attachment once and mails a reply with rewritten ICS to the sender. It then replaces the
 * calendar part in the stored message with a rewritten copy and hands the parsed result to the
 * render callback on the main dispatcher. Attachment content is written to temporary files that
 * back the MIME parts.
 */
package com.melletix.k9.calendar

import com.melletix.k9.mail.Body
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.Multipart
import android.app.PendingIntent
import android.content.Context
import com.melletix.k9.Account
import com.melletix.k9.DI
import com.melletix.k9.calendar.spi.IIcsActionProvider
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.logging.Timber
import com.melletix.k9.mail.MessagingException
import com.melletix.k9.mail.Part
import com.melletix.k9.mail.calendar.IcsAction
import com.melletix.k9.mail.internet.Headers
import com.melletix.k9.mail.internet.MimeBodyPart
import com.melletix.k9.mail.internet.MimeMessage
import com.melletix.k9.mail.internet.MimeUtility
import com.melletix.k9.mailstore.AttachmentViewInfo
import com.melletix.k9.mailstore.LocalMessage
import com.melletix.k9.mailstore.MessageViewInfo
import com.melletix.k9.mailstore.TempFileBody
import com.melletix.k9.message.Attachment
import com.melletix.k9.message.MessageBuilder
import com.melletix.k9.message.SimpleMessageBuilder
import com.melletix.k9.message.SimpleMessageFormat
import java.io.File
import java.io.FileOutputStream
import java.io.StringWriter
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils
import org.apache.james.mime4j.util.MimeUtil

// Returns the multipart that directly holds a text/calendar part, searching nested multiparts depth-first
private fun findMultipartHavingIcs(body: Body): Multipart? {
    // Children are walked in order, and a non-calendar child is searched before later siblings are
    // checked. So a nested match can be returned ahead of a calendar part that sits directly in
    // this multipart but later in the list.
    if (body is Multipart) {
        body.modifiableBodyParts?.forEach {
            if ("text/calendar".equals(it.mimeType, true))
                return body
            else {
                val subBody = it.body
                if (subBody != null) {
                    val innerResult = findMultipartHavingIcs(subBody)
                    if (innerResult != null)
                        return innerResult
                }
            }
        }
    }
    return null
}

/**
 * Starts the Body search from the message body; the call in replaceLocalMessageNewIcsContent
 * resolves here because Message is its most specific match.
 */
private fun findMultipartHavingIcs(message: Message): Multipart? {
    return findMultipartHavingIcs(message.body)
}

/**
 * Holds one invitation view: the attachment to read, the reply text, and two callbacks.
 * calendarsRender receives refreshed display data, while actionResultAndCloseViewHandler is called
 * only on the ews server path.
 */
class IcsActionSender(
    val context: Context,
    val messagingController: MessagingController,
    val account: Account,
    val messageViewInfo: MessageViewInfo,
    val attachmentViewInfo: AttachmentViewInfo,
    val replyMessageSubject: String,
    val replyMessageContent: String,
    private val icsData: IcsData,
    val calendarsRender: (IcsDisplayInfoFetch) -> Unit,
    /** 参数：是否成功 */
    private val actionResultAndCloseViewHandler: (Boolean) -> Unit
) {
    private val message = messageViewInfo.message
    /**
     * Null when nothing is registered, in which case the protocol-level check decides.
     */
    private val icsActionProvider = DI.getOrNull<IIcsActionProvider>()

    /**
     * Drops every text/calendar part from the multipart the search finds and appends one new part
     * backed by a temp file holding icsContent, then saves the message to the inbox folder. If no
     * such multipart exists, nothing is swapped, but the message is still saved.
     */
    private fun replaceLocalMessageNewIcsContent(info: AttachmentViewInfo, icsContent: String) {
        val multipart = findMultipartHavingIcs(message)
        multipart?.modifiableBodyParts?.removeAll {
            "text/calendar".equals(it.mimeType, ignoreCase = true)
        }

        val icsAttachment: Attachment = createAttachmentWithContent(
            "text/calendar",
            info.displayName, icsContent)
        val icsBodyPart: MimeBodyPart = MimeBodyPart.create(TempFileBody(icsAttachment.fileName!!))
        icsBodyPart.addContentType(icsAttachment.contentType!!, icsAttachment.name!!)
        icsBodyPart.addContentDisposition(
            "attachment",
            icsAttachment.name!!, icsAttachment.size!!
        )
        multipart?.addBodyPart(icsBodyPart)
        // Only a LocalMessage supplies a database id; any other message passes null.
        val databaseId = if (message is LocalMessage) (message).databaseId else null
        messagingController.saveMessageLocally(
            account,
            message,
            account.inboxFolderId,
            message.subject,
            databaseId
        )
    }

    /**
     * A null provider, or a null result from it, falls through to the protocol check. Example: an
     * ews account with server support gets the success flag sent to the handler, and no reply mail
     * is sent.
     */
    suspend fun sendIcsActionMessage(action: IcsAction) {
        val icsActionRemoteResult = icsActionProvider
            ?.handle(context, action, icsData)
            ?: doCheckEmailProtocolRemoteIcsAction(action, account, message)
        if (!icsActionRemoteResult.doSendIcsActionMessage) {
            return
        }
        doSendIcsActionMessage(action)
    }

    private suspend fun doCheckEmailProtocolRemoteIcsAction(
        action: IcsAction,
        account: Account,
        message: Message
    ): IcsActionRemoteResult {
        // Without server support, the default result (send = true) makes the caller mail the
        // reply.
        if (!supportRemoteIcsAction()) {
            return IcsActionRemoteResult()
        }
        val remoteResult = remoteEmailProtocolIcsAction(account, message, action)
        // Only ews reports the remote outcome and suppresses the reply mail; other protocols still
        // mail it and ignore remoteResult.
        when (account.incomingServerSettings.type) {
            "ews" -> {
                actionResultAndCloseViewHandler.invoke(remoteResult)
                return IcsActionRemoteResult(false)
            }
        }
        return IcsActionRemoteResult()
    }

    private suspend fun remoteEmailProtocolIcsAction(
        account: Account,
        message: Message,
        action: IcsAction
    ): Boolean {
        // Any exception from the blocking call becomes false instead of propagating.
        return withContext(Dispatchers.IO) {
            runCatching {
                messagingController.icsActionBlock(account, message, action)
            }.isSuccess
        }
    }

    private fun supportRemoteIcsAction(): Boolean {
        return messagingController.supportIcsAction(account)
    }

    /**
     * Both the reply and the local rewrite derive from the same calendarContent, read once; the
     * reply is sent before the stored copy changes.
     */
    private suspend fun doSendIcsActionMessage(action: IcsAction) {
        val calendarContent = getIcsContent()
        Timber.d("[email][ics] calendarContent: $calendarContent")
        replyMessagePartStateAction(calendarContent, action)
        val ics = updateLocalPartStateAction(calendarContent, action)
        // The render callback runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            calendarsRender.invoke(IcsDisplayInfoFetch(account, messageViewInfo, ics))
        }
    }

    private suspend fun getIcsContent(): String {
        // Throws if the attachment has no internal URI; the stream is decoded as UTF-8.
        val internalUri = attachmentViewInfo.internalUri!!
        return withContext(Dispatchers.IO) {
            val stringWriter = StringWriter()
            context.contentResolver.openInputStream(internalUri).use {
                IOUtils.copy(it, stringWriter, "UTF-8")
            }
            stringWriter.toString()
        }
    }

    private suspend fun replyMessagePartStateAction(icsContent: String, action: IcsAction) {
        withContext(Dispatchers.IO) {
            // The transformed ICS is attached to a message addressed to the original sender, which
            // is then handed to sendMessage.
            var rawContent = transfer2ReplyAndEncode(icsContent, account, action)
            var replyMessage = buildMessage(rawContent)
            messagingController.sendMessage(account, replyMessage, replyMessage.subject, null)
        }
    }

    private suspend fun updateLocalPartStateAction(icsContent: String, action: IcsAction): IcsData {
        return withContext(Dispatchers.IO) {
            // Rewrites the ICS for the local copy, stores it in the message, and returns the
            // parsed data for rendering.
            val newIcsContent = updatePartStatActionAndEncode(
                icsContent, account, action
            )
            Timber.d("[email][ics] newIcsContent: $newIcsContent")
            replaceLocalMessageNewIcsContent(attachmentViewInfo, newIcsContent)
            parse(newIcsContent)
        }
    }

    /**
     * Adds a Content-Type header carrying the name and picks a transfer encoding from the MIME
     * type.
     */
    private fun MimeBodyPart.addContentType(mimeType: String, name: String) {
        addHeader("Content-Type", Headers.contentType(mimeType, name))
        // message/* parts keep their own transfer encoding
        if (!MimeUtil.isMessage(mimeType)) {
            setEncoding(MimeUtility.getEncodingforType(mimeType))
        }
    }

    private fun MimeBodyPart.addContentDisposition(dispositionType: String, name: String, size: Long) {
        addHeader(
            "Content-Disposition",
            Headers.contentDisposition(dispositionType, name, size)
        )
    }

    @Suppress("MagicNumber")
    private fun createAttachmentWithContent(
        mimeType: String,
        displayName: String,
        content: String
    ): Attachment {
        // toByteArray encodes UTF-8, so size counts bytes, not characters: a summary containing
        // "é" adds two bytes for that one character.
        val bytes: ByteArray = content.toByteArray()
        // Each call creates a separate temp file that is removed only at JVM exit; a run that
        // sends the reply creates two.
        val tempFile = File.createTempFile("pre", ".tmp")
        tempFile.deleteOnExit()
        val out = FileOutputStream(tempFile)
        out.write(bytes)
        out.close()

        // State is always COMPLETE, since the file is fully written before this object is
        // returned.
        return object : Attachment {
            override val size: Long
                get() = bytes.size.toLong()
            override val name: String
                get() = displayName
            override val contentType: String
                get() = mimeType
            override val fileName: String
                get() = tempFile.absolutePath
            override val state: Attachment.LoadingState
                get() = Attachment.LoadingState.COMPLETE
        }
    }

    /**
     * Bridges the callback-based buildAsync into a suspend call. Success resumes with the built
     * message, a cancel cancels the coroutine, and a build exception cancels it with that
     * exception as the cause.
     */
    private suspend fun buildMessage(icsContent: String) = suspendCancellableCoroutine<MimeMessage> { continuation ->
        val messageBuilder: MessageBuilder = SimpleMessageBuilder.newInstance()
        // The reply goes to every From address of the viewed message as plain text from identity
        // 0, with the ICS attached under the original attachment name.
        messageBuilder.setSubject(replyMessageSubject)
            .setTo(message.from.toList())
            .setMessageFormat(SimpleMessageFormat.TEXT)
            .setText(replyMessageContent)
            .setSentDate(Date())
            .setIdentity(account.getIdentity(0))
            .setAttachments(listOf<Attachment>(createAttachmentWithContent("text/calendar",
                attachmentViewInfo.displayName, icsContent)))
            .buildAsync(object : MessageBuilder.Callback {
                override fun onMessageBuildSuccess(message: MimeMessage, isDraft: Boolean) {
                    continuation.resume(message)
                }

                override fun onMessageBuildCancel() {
                    continuation.cancel()
                }

                override fun onMessageBuildException(exception: MessagingException) {
                    continuation.cancel(exception)
                }

                override fun onMessageBuildReturnPendingIntent(
                    pendingIntent: PendingIntent?,
                    requestCode: Int
                ) {
                }

            })
    }
}

/** Finds the multipart that directly holds a text/calendar part, searching nested multiparts. */
private fun findMultipartHavingIcs(part: Part): Multipart? {
    // A part whose body is not a multipart ends the search with null.
    val body = part.body as? Multipart ?: return null
    // Direct children are checked before any recursion, so a calendar part at this level beats
    // deeper ones.
    if (body.bodyParts.any { "text/calendar".equals(it.mimeType, ignoreCase = true) }) {
        return body
    }
    for (bodyPart in body.bodyParts) {
        findMultipartHavingIcs(bodyPart)?.let { return it }
    }
    return null
}
