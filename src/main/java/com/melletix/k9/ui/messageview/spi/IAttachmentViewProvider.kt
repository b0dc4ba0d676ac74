package com.melletix.k9.ui.messageview.spi

import android.content.Context
import android.net.Uri

/** Lets the host open attachments and pick files to attach. */
interface IAttachmentViewProvider {
    val attachmentCanSaveManually: Boolean

    /** Returns true when the host opened the attachment. */
    fun open(context: Context, fileName: String, uri: Uri): Boolean

    /** Returns true when the host picks the files; each comes with whether it is an image. */
    fun selectFiles(context: Context, resultBlock: (List<Pair<Uri, Boolean>>) -> Unit): Boolean
}
