/*
 * Opens a message that arrives as an attachment in the message viewer. The attachment is parsed
 * into a MimeMessage off the main thread while a progress dialog shows. The message is then stored
 * in the account's drafts folder as a copy flagged deleted, under a uid built from its Message-ID.
 * Finally the viewer is launched with a reference to that copy. The file also has checks for
 * whether a fragment or view is hosted by the viewer activity.
 */
package com.melletix.k9.ui.messageview

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.melletix.k9.Account
import com.melletix.k9.activity.MessageViewer
import com.melletix.k9.controller.MessageReference
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.fragment.ProgressDialogFragment
import com.melletix.k9.mail.Flag
import com.melletix.k9.mail.internet.MimeMessage
import com.melletix.k9.mailstore.AttachmentViewInfo
import com.melletix.k9.ui.helper.ContextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun viewMessage(context: Context, attachment: AttachmentViewInfo, account: Account, controller: MessagingController) {
    // Contexts that are not a FragmentActivity end the call silently, because the progress dialog
    // needs that activity's fragment manager.
    val activity = context as? FragmentActivity ?: return
    ContextHelper.getCoroutineScope(context).launch {
        val fragment = ProgressDialogFragment.newInstance("邮件预览", "正在解析中...")
        fragment.show(activity.supportFragmentManager, "viewMessage")

        // Opening and parsing the stream runs on the IO dispatcher. A null stream throws
        // IllegalStateException through error().
        val message = withContext(Dispatchers.IO) {
            val stream = context.contentResolver.openInputStream(attachment.internalUri)
                ?: error("openInputStream error")
            MimeMessage.parseMimeMessage(stream, true)
        }

        // The copy must be stored before launching the viewer, which loads the message by folder
        // id and uid; without a drafts folder nothing is stored and the viewer is not launched.
        saveViewingMessageLocally(message, account, controller)

        fragment.dismiss()

        MessageViewer.launch(
            context,
            MessageReference(
                account.uuid,
                message.messageViewerFolderId(account) ?: return@launch,
                message.uid
            ),
            false,
        )
    }
}

fun Fragment.isMessageViewing(): Boolean {
    return activity is MessageViewer
}

fun View.isMessageViewing(): Boolean {
    val context = context
    // Views inflated with a themed context hold a ContextThemeWrapper, so its base context is
    // checked. Only one level of wrapping is unwrapped.
    return (if (context is ContextThemeWrapper) context.baseContext else context) is MessageViewer
}

/**
 * For a messageId of "<a@b>" this gives "MESSAGE_VIEWER_<a@b>", so reopening the same attachment
 * yields the same uid.
 */
fun MimeMessage.messageViewerUid() = "MESSAGE_VIEWER_$messageId"

fun MimeMessage.messageViewerFolderId(account: Account) = account.draftsFolderId

suspend fun saveViewingMessageLocally(
    message: MimeMessage,
    account: Account,
    controller: MessagingController
) {
    val folderId = message.messageViewerFolderId(account)
    if (folderId != null) {
        message.setFlag(Flag.DELETED, true)
        // The uid is set before the metadata lookup below, so the lookup searches for the derived
        // uid.
        message.setUid(message.messageViewerUid())
        withContext(Dispatchers.IO) {
            // Any failure in the lookup, such as no earlier copy, becomes null. In that case no
            // database id is passed to saveMessageLocally. Otherwise the earlier copy's id is
            // passed.
            val localMessage = runCatching {
                controller.loadMessageMetadata(
                    account,
                    folderId,
                    message.uid
                )
            }.getOrNull()
            controller.saveMessageLocally(
                account,
                message,
                folderId,
                message.subject,
                localMessage?.databaseId
            )
        }
    }
}
