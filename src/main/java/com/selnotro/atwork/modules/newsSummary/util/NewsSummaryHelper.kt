package com.selnotro.atwork.modules.newsSummary.util

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/** News summaries are shown in their own screen, not in a chat's message list. */
object NewsSummaryHelper {

    const val NEWS_SUMMARY_TAG = "news_summary"

    /** The session in the chat list that opens the news summary. */
    const val NEWS_SUMMARY_SESSION_ID = "news_summary_helper"

    @JvmStatic
    fun isNewsSummary(message: ChatPostMessage): Boolean =
        true == message.messageTags?.contains(NEWS_SUMMARY_TAG)

    @JvmStatic
    fun filtrateMessageList(messages: MutableList<out ChatPostMessage>) {
        messages.removeAll { isNewsSummary(it) }
    }
}
