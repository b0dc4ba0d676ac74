/*
 * Refreshes a multipart chat item: the base presenter's refresh runs first, then the description
 * text is set.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView

class MultipartChatViewRefreshUIPresenter(private val multipartChatView: IMultipartChatView) :
    BasicMultipartChatViewRefreshUIPresenter(multipartChatView) {

    override fun refreshItemView(chatPostMessage: MultipartChatMessage) {
        super.refreshItemView(chatPostMessage)

        // Set after the base refresh, so this content is the description's final text.
        multipartChatView.descView().text = chatPostMessage.mContent
    }
}
