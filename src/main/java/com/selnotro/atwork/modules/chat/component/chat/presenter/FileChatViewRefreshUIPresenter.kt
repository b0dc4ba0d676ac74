/*
 * Fills a file message into an IFileChatView; the class is open so other presenters can extend it.
 * The size and state are written only when the view supplies those views, since the interface's
 * defaults return null.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.velbevan.workplus.utils.FileMediaTypeUtil

/** A file message: the icon of its file type, its name, and where the view has them its size and download / send state. */
open class FileChatViewRefreshUIPresenter(private val fileChatView: IFileChatView) : IChatViewRefreshUIPresenter<FileTransferChatMessage>(fileChatView) {

    override fun refreshItemView(chatPostMessage: FileTransferChatMessage) {
        fileChatView.coverView().setImageResource(FileMediaTypeUtil.getFileTypeIcon(chatPostMessage))
        fileChatView.titleView().text = chatPostMessage.name
        // Binary units with one decimal: 1,572,864 bytes shows 1.5 MB, 2,048 shows 2.0 KB and 500
        // shows 500 B. String.format uses the default locale, so the decimal mark may be a comma.
        fileChatView.sizeView()?.text = when {
            chatPostMessage.size >= 1024 * 1024 -> String.format("%.1f MB", chatPostMessage.size / 1024f / 1024f)
            chatPostMessage.size >= 1024 -> String.format("%.1f KB", chatPostMessage.size / 1024f)
            else -> "${chatPostMessage.size} B"
        }
        fileChatView.statusView()?.text = when (chatPostMessage.fileStatus) {
            FileStatus.DOWNLOADED -> "✓"
            // Downloading and sending both show the progress percent; any state not listed leaves
            // the status empty.
            FileStatus.DOWNLOADING, FileStatus.SENDING -> "${chatPostMessage.progress}%"
            FileStatus.DOWNLOAD_FAIL, FileStatus.SEND_FAIL -> "!"
            else -> ""
        }
    }
}
