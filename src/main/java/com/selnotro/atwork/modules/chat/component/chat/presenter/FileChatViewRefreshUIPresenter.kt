package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.velbevan.workplus.utils.FileMediaTypeUtil

/** A file message: the icon of its file type and its name. */
open class FileChatViewRefreshUIPresenter(private val fileChatView: IFileChatView) : IChatViewRefreshUIPresenter<FileTransferChatMessage>(fileChatView) {

    override fun refreshItemView(chatPostMessage: FileTransferChatMessage) {
        fileChatView.coverView().setImageResource(FileMediaTypeUtil.getFileTypeIcon(chatPostMessage))
        fileChatView.titleView().text = chatPostMessage.name
    }
}
