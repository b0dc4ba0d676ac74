package com.selnotro.atwork.modules.chat.util

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/**
 * Burn-after-reading: whether the open chat is in burn mode, and taking burned messages whose
 * time is up out of a list.
 */
object BurnModeHelper {

    @Volatile
    private var burnMode = false

    @JvmStatic
    fun isBurnMode(): Boolean = burnMode

    @JvmStatic
    fun setBurnMode(burnMode: Boolean) {
        this.burnMode = burnMode
    }

    /** A burned message whose deletion time has passed. */
    @JvmStatic
    fun isExpired(message: ChatPostMessage): Boolean =
        message.isBurn && 0 < message.mDeletionOn && message.mDeletionOn <= System.currentTimeMillis()

    /** Removes the expired burned messages from the list. */
    @JvmStatic
    fun checkMsgExpired(messages: MutableList<out ChatPostMessage>) {
        messages.removeAll { isExpired(it) }
    }

    /** Removes the expired burned messages from the list and returns them. */
    @JvmStatic
    fun checkMsgExpiredAndRemove(messages: MutableList<out ChatPostMessage>, notify: Boolean): List<ChatPostMessage> {
        val dead = messages.filter { isExpired(it) }
        messages.removeAll { m -> dead.any { it === m } }
        if (notify && dead.isNotEmpty()) {
            ChatDetailExposeBroadcastSender.refreshMessageListViewUI()
        }
        return dead
    }
}
