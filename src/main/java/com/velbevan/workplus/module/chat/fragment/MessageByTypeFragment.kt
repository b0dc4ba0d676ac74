package com.velbevan.workplus.module.chat.fragment

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.fragment.MessageHistoryFragment

/** A service account's articles and shared links (its published content). */
class MessageByTypeFragment : MessageHistoryFragment() {

    override fun accept(message: ChatPostMessage): Boolean =
        BodyType.Article == message.mBodyType || BodyType.Share == message.mBodyType
}
