/*
 * Adapts the app-side ExposeAttachmentViewProvider to the mail module's IAttachmentViewProvider by
 * forwarding the flag, file opening and file picking unchanged.
 */
package com.velbevan.w6s.email

import android.content.Context
import android.net.Uri
import com.velbevan.w6s.email.api.ExposeAttachmentViewProvider
import com.melletix.k9.ui.messageview.spi.IAttachmentViewProvider
import kotlin.Pair

class ProxyAttachmentViewProvider(private val exposeAttachmentViewProvider: ExposeAttachmentViewProvider) : IAttachmentViewProvider {

    /**
     * Copied once at construction, so later changes on the wrapped provider are not reflected.
     */
    override val attachmentCanSaveManually: Boolean = exposeAttachmentViewProvider.attachmentCanSaveManually

    override fun open(context: Context, fileName: String, uri: Uri): Boolean = exposeAttachmentViewProvider.open(context, fileName, uri)

    override fun selectFiles(
        context: Context,
        resultBlock: (List<Pair<Uri, Boolean>>) -> Unit
    ): Boolean = exposeAttachmentViewProvider.selectFiles(context, resultBlock)

}
