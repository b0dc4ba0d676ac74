/*
 * Returns the text of a displayed message's calendar attachment, downloading that attachment first
 * when its content is not yet stored locally. loadIcsContent picks the first text/calendar
 * attachment, awaits downloadAttachment, checks availability again, then reads the part through
 * the content resolver on the IO dispatcher. downloadAttachment turns MessagingController's
 * listener callbacks into a suspending call.
 */
package com.melletix.k9.ui.messageview

import android.content.Context
import com.melletix.k9.Account
import com.melletix.k9.Preferences
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.controller.SimpleMessagingListener
import com.melletix.k9.mail.Message
import com.melletix.k9.mail.Part
import com.melletix.k9.mailstore.AttachmentViewInfo
import com.melletix.k9.mailstore.LocalPart
import com.melletix.k9.mailstore.MessageViewInfo
import java.io.StringWriter
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils

suspend fun loadIcsContent(context: Context, info: MessageViewInfo): String? {
    // The mime type match ignores case, and a null attachment list or no match returns null.
    val icsPartInfo = info.attachments?.find { "text/calendar".equals(it.mimeType, true) } ?: return null

    if (!icsPartInfo.isContentAvailable) {
        downloadAttachment(context, icsPartInfo)
    }

    // This is checked again because a failed download still resumes normally without marking the
    // content available, so a failure yields null rather than an exception.
    if (!icsPartInfo.isContentAvailable) return null

    return withContext(Dispatchers.IO) {
        val writer = StringWriter()
        // use closes the stream even if the copy throws, and the bytes are decoded as UTF-8.
        context.contentResolver.openInputStream(icsPartInfo.internalUri).use { input ->
            IOUtils.copy(input, writer, "UTF-8")
        }

        return@withContext writer.toString()
    }
}

private suspend fun downloadAttachment(context: Context, attachmentInfo: AttachmentViewInfo) {
    withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Unit> { continuation ->
            val localStoreMessage = attachmentInfo.part as LocalPart
            val accountUuid = localStoreMessage.accountUuid
            val account = Preferences.getPreferences().getAccount(accountUuid)
            val part = localStoreMessage.message
            MessagingController.getInstance(context).loadAttachment(
                account,
                part,
                attachmentInfo.part,
                object : SimpleMessagingListener() {
                    override fun loadAttachmentFinished(
                        account: Account,
                        message: Message,
                        part: Part
                    ) {
                        attachmentInfo.setContentAvailable()
                        // Both callbacks resume the same way, so only the flag set just before
                        // tells success from failure.
                        continuation.resume(Unit)
                    }

                    override fun loadAttachmentFailed(
                        account: Account,
                        message: Message,
                        part: Part,
                        reason: String
                    ) {
                        continuation.resume(Unit)
                    }
                }
            )
        }
    }
}
