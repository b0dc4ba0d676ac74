package com.selnotro.atwork.modules.chat.data

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.manager.UserManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The rows of the message search list, newest first, with a date row (yyyy-MM-dd) put in front of
 * each day's messages.
 */
class SearchMessageTimeLineList<T : SearchMessageItemData> : ArrayList<T>() {

    /** Replaces the rows with the messages (any order) and their date rows. */
    @Suppress("UNCHECKED_CAST")
    fun setMessages(messages: List<ChatPostMessage>) {
        clear()
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var lastDay: String? = null
        messages.sortedByDescending { it.deliveryTime }.forEach { message ->
            val day = format.format(Date(message.deliveryTime))
            if (day != lastDay) {
                add(SearchMessageItemData(day, true) as T)
                lastDay = day
            }
            add(SearchMessageItemData(message.mMyName?.takeIf { it.isNotEmpty() }
                ?: UserManager.getInstance().queryLocalUser(message.from)?.showName ?: message.from, false, message) as T)
        }
    }
}
