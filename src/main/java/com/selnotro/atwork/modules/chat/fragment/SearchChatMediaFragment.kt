package com.selnotro.atwork.modules.chat.fragment

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage

/** The images, videos and files of one chat (INTENT_SESSION_ID), newest first. */
class SearchChatMediaFragment : SessionMessagesFragment() {

    override fun accept(message: ChatPostMessage): Boolean =
        message is ImageChatMessage || message is MicroVideoChatMessage || message is FileTransferChatMessage
}
