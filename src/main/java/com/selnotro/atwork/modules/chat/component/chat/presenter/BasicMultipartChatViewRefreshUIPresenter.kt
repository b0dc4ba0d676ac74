/*
 * Base presenter for multipart chat views; it fills the title text from the message through
 * MultipartMsgHelper.
 */
package com.selnotro.atwork.modules.chat.component.chat.presenter

import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper

abstract class BasicMultipartChatViewRefreshUIPresenter(private val multipartChatView: IMultipartChatView): IChatViewRefreshUIPresenter<MultipartChatMessage>(multipartChatView) {

    override fun refreshItemView(chatPostMessage: MultipartChatMessage) {

        // Only the title is written here, and this method leaves every other part of the view as
        // it was.
        multipartChatView.titleView().text = MultipartMsgHelper.getTitle(chatPostMessage)
    }

}
