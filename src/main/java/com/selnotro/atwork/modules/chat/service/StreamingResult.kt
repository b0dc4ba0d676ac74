/*
 * Holds the state of one streaming chat message tied to a url: the message, its started and
 * finished flags, the collected chunks, the text to display, the running task and two timestamps
 * that default to -1. Equality and hashing use only url, so two results with the same url count as
 * one entry in sets and maps, whatever their progress.
 */
package com.selnotro.atwork.modules.chat.service

import com.selnotro.atwork.infrastructure.newmessage.post.chat.StreamingChatMessage
import java.util.concurrent.Future

class StreamingResult (
    val url: String,
    val message: StreamingChatMessage,
    val started: Boolean = false,
    val finished: Boolean = false,
    var streamingContents: MutableList<String>? = null,
    var displayContent: String? = null,
    val future: Future<*>? = null,
    var lastNotifyUIUpdateTimestamp: Long = -1,
    private var lastUpdateLocalDataTimestamp: Long = -1
) {

    /**
     * This setter is the only way to change lastUpdateLocalDataTimestamp from outside, because the
     * property is private.
     */
    fun setLastUpdateLocalDataTimestamp(lastUpdateLocalDataTimestamp: Long) {
        this.lastUpdateLocalDataTimestamp = lastUpdateLocalDataTimestamp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StreamingResult) return false
        return url == other.url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "StreamingResult(url=$url, message=$message, started=$started, finished=$finished, streamingContents=$streamingContents, displayContent=$displayContent, future=$future, lastNotifyUIUpdateTimestamp=$lastNotifyUIUpdateTimestamp, lastUpdateLocalDataTimestamp=$lastUpdateLocalDataTimestamp)"
    }

}
