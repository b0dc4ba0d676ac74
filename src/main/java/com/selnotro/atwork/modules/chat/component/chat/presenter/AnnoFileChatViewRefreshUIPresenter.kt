/*
 * Refreshes an annotated file chat item: the base file presenter fills the shared file fields
 * first, then the comment text is set from the message.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoFileChatView

class AnnoFileChatViewRefreshUIPresenter(private val fileChatView: IAnnoFileChatView): FileChatViewRefreshUIPresenter(fileChatView) {

    override fun refreshItemView(chatPostMessage: FileTransferChatMessage) {
        super.refreshItemView(chatPostMessage)

        // Other FileTransferChatMessage types leave the comment view untouched, so it keeps
        // whatever text it already showed.
        if (chatPostMessage is AnnoFileTransferChatMessage) {
            fileChatView.commentView().text = chatPostMessage.comment
        }
    }


}
