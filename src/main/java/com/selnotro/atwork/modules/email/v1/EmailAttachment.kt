/*
 * Opens an email attachment, given as a content Uri, by copying it into the app's files directory
 * and passing the local path to the preview router. The local name joins the base name, an MD5 hex
 * of the Uri string and the extension, so the same Uri always maps to the same file and a later
 * open skips the copy. The copy runs on IO behind a progress dialog. If it fails, the partial file
 * is removed and nothing opens.
 */
package com.selnotro.atwork.modules.email.v1

import android.content.Context
import android.net.Uri

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.IOUtil
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.selnotro.atwork.modules.file.FileOpenRouter

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun openAttachment(context: Context, fileName: String, uri: Uri) {
    val baseName = File(fileName).name
    val idx = baseName.lastIndexOf(".")
    // The suffix keeps its dot. For example, "dir/report.pdf" gives base "report.pdf", suffix
    // ".pdf" and the name "report" + hex + ".pdf". With no dot, the suffix is empty and the whole
    // base name comes before the hex.
    val suffix = if (idx >= 0) baseName.substring(idx) else ""
    val fileFullName = baseName.substringBeforeLast(".") + uri.fingerPrint + suffix
    val localFile = AtWorkDirUtils.getInstance().getFiles(context) + fileFullName

    // reuse the local copy if it was already made
    if (FileUtil.isExist(localFile)) {
        FileOpenRouter.routePreviewLocal(context, localFile)

        return
    }

    context.getCoroutineScope().launch {
        val progressDialog = ProgressDialogHelper(context)
        progressDialog.show()
        val copied = try {
            withContext(Dispatchers.IO) {
                val outputStream = FileOutputStream(localFile)
                var inputStream: InputStream? = null
                try {
                    inputStream = context.contentResolver.openInputStream(uri)
                    IOUtil.copy(inputStream, outputStream)
                } finally {
                    IOUtil.release(inputStream)
                    IOUtil.release(outputStream)
                }
            }
            true
        } catch (e: Exception) {
            // This removes a partial copy so the existence check above won't later preview a
            // broken file.
            File(localFile).delete()
            false
        }
        // The catch covers every Exception, so the dialog is dismissed whether or not the copy
        // succeeded.
        progressDialog.dismiss()
        if (!copied) return@launch

        FileOpenRouter.routePreviewLocal(context, localFile)
    }
}

private val Uri.fingerPrint: String
    get() {
        val input = toString()
        val hex = MD5Utils.md5ToHex(input)
        return hex
    }
