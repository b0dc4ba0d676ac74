/*
 * Contract a host implements so the email module can pick attachment files and open attachments.
 */
package com.velbevan.w6s.email.api

import android.content.Context
import android.net.Uri

interface ExposeAttachmentViewProvider {
    fun selectFiles(context: Context, callback: (List<Pair<Uri, Boolean>>) -> Unit): Boolean

    fun open(context: Context, name: String, uri: Uri): Boolean

    val attachmentCanSaveManually: Boolean
}
