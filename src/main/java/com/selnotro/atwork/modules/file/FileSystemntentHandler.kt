/*
 * Turns a share or view Intent into chat messages, one for each file URI it carries, after
 * resolving each URI to a local path. Intents with any other action, or with no URI at all, give
 * null.
 */
package com.selnotro.atwork.modules.file

import android.content.Intent
import android.net.Uri
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.RealPathUtil
import com.w6s.ctxApp

fun getMediaMessagesFromAndroidIntent(intent: Intent): MutableList<ChatPostMessage>? {
    if (Intent.ACTION_SEND != intent.action && Intent.ACTION_VIEW != intent.action && Intent.ACTION_SEND_MULTIPLE != intent.action) {
        return null
    }

    // URIs come from the first non-empty source, in order: the EXTRA_STREAM list, then a single
    // EXTRA_STREAM Uri, then intent.data.
    var listFileUri: ArrayList<Uri?> = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM) ?: arrayListOf()

    if (ListUtil.isEmpty(listFileUri)) {
        intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)?.let {
            listFileUri = ArrayList()
            listFileUri.add(it)
        }
    }

    if (ListUtil.isEmpty(listFileUri)) {
        intent.data?.let {
            listFileUri = ArrayList()
            listFileUri.add(it)
        }
    }
    if (ListUtil.isEmpty(listFileUri)) {
        return null
    }
    val medias = mutableListOf<ChatPostMessage>()
    for (fileUri in listFileUri) {

        // Null entries are skipped, so a list holding only nulls returns an empty list rather than
        // null.
        if (fileUri !is Uri) {
            continue
        }
        // The path is resolved against the temporary share save directory, and the file type of
        // that path then chooses the message kind.
        var fileLocalPath = RealPathUtil.getRealPath(ctxApp, fileUri, AtWorkDirUtils.getInstance().tmpShareSavePath)
        val fileType = FileData.getFileType(fileLocalPath)
        if (useImageChatMessage(intent, fileType)) {
            medias.add(ImageChatMessage.getImageChatMessageFromPath(fileLocalPath))
        } else {
            medias.add(FileTransferChatMessage.getFileTransferChatMessageFromPath(fileLocalPath))
        }

    }

    return medias
}


private fun useImageChatMessage(intent: Intent, fileType: FileData.FileType) = false
