package com.selnotro.atwork.modules.chat.util

import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage

/** The entries of a chat message's long-press menu, and which messages get them. */
object MessageItemPopUpHelp {

    const val COPY_ITEM = "Copy"
    const val SELECT_ALL_ITEM = "Select all"
    const val FORWARDING_ITEM = "Forward"
    const val FAVORITE_ITEM = "Favourite"
    const val PIN_ITEM = "Pin"
    const val MULTI_SELECT_ITEM = "Multi-select"
    const val TRANSLATE_ITEM = "Translate"
    const val UNPIN = "Unpin"
    const val PIN_JUMP_TO_CHAT = "Show in chat"
    const val PIN_JUMP_NEW_CHAT = "View details"

    /** The menu over selected text. */
    @JvmStatic
    fun getTextSelectPopItems(): Array<String> = arrayOf(COPY_ITEM, SELECT_ALL_ITEM, FORWARDING_ITEM, FAVORITE_ITEM)

    /** Text can be copied. */
    @JvmStatic
    fun hasCopyItem(message: ChatPostMessage): Boolean =
        message is TextChatMessage && !message.isBurn && !message.isUndo

    /** A sent or received message (not withdrawn, not burned) can be pinned once the server has it. */
    @JvmStatic
    fun canPin(message: ChatPostMessage): Boolean =
        !message.isBurn && !message.isUndo && ChatStatus.Sending != message.chatStatus && ChatStatus.Not_Send != message.chatStatus

    /**
     * Whether the message may be forwarded: not burned, not withdrawn, sent or received; voice
     * only when forwarded one by one (singleForward).
     */
    @JvmStatic
    fun canForward(message: ChatPostMessage, singleForward: Boolean, includeVoice: Boolean): Boolean {
        if (message.isBurn || message.isUndo) {
            return false
        }
        if (ChatStatus.Sending == message.chatStatus || ChatStatus.Not_Send == message.chatStatus) {
            return false
        }
        if (message is VoiceChatMessage) {
            return singleForward && includeVoice
        }
        return true
    }
}
