/*
 * Keeps send statistics as a list of SendMsgLogData entries, one for each socket URL. The whole
 * list is stored as a single Gson JSON string. addSentMsgLog reads the full list, finds or adds
 * the entry for the URL, adds the item to it, and writes the full list back.
 */
package com.selnotro.atwork.infrastructure.shared.dev

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Message sending statistics per socket address, kept for the developer settings.
 */
object LogCommonShareInfo {

    private const val SP_LOG = "SP_LOG_COMMON"
    private const val KEY_SENT_MSG_LOGS = "KEY_SENT_MSG_LOGS"

    /**
     * Adds one sending record to the log of socketUrl.
     */
    @JvmStatic
    fun addSentMsgLog(context: Context, socketUrl: String, item: SendMsgItemLogData) {
        val logs = getAllSentMsgLogs(context).toMutableList()
        // Uses the first entry whose socketUrl matches; when none matches, a new empty entry is
        // appended.
        val log = logs.firstOrNull { it.socketUrl == socketUrl } ?: SendMsgLogData(socketUrl, HashSet()).also { logs.add(it) }
        // After Gson reads the JSON, logs can be null, so an empty set is attached before the item
        // is added.
        val items = log.logs ?: HashSet<SendMsgItemLogData>().also { log.logs = it }
        // This is a HashSet, so an item equal to one already stored is kept only once.
        items.add(item)
        context.getSharedPreferences(SP_LOG, Context.MODE_PRIVATE).edit().putString(KEY_SENT_MSG_LOGS, Gson().toJson(logs)).apply()
    }

    @JvmStatic
    fun getAllSentMsgLogs(context: Context): List<SendMsgLogData> {
        val json = context.getSharedPreferences(SP_LOG, Context.MODE_PRIVATE).getString(KEY_SENT_MSG_LOGS, null) ?: return emptyList()
        // If Gson returns null, the method returns an empty list instead.
        return Gson().fromJson<List<SendMsgLogData>>(json, object : TypeToken<List<SendMsgLogData>>() {}.type) ?: emptyList()
    }
}
