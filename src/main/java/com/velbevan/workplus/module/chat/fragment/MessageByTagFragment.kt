/*
 * Keeps only the history messages that carry the currently selected tag.
 */
package com.velbevan.workplus.module.chat.fragment

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.fragment.MessageHistoryFragment

/** A service account's messages carrying the selected tag. */
class MessageByTagFragment : MessageHistoryFragment() {

    override fun accept(message: ChatPostMessage): Boolean {
        val tagId = viewAction?.selectedTag?.tagId ?: return true
        // Tags are a comma-separated string matched piece by piece, e.g. "a,bc" holds "bc" but not
        // "b"; null tags reject the message.
        return true == message.messageTags?.split(",")?.contains(tagId)
    }
}
