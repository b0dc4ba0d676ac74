package com.selnotro.atwork.modules.chat.util

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.w6s.ctxApp

/**
 * Tells the session list (and the unread counters on the main tabs) to redraw, by local broadcast.
 */
object SessionRefreshHelper {

    const val ACTION_REFRESH_SESSION = "ACTION_REFRESH_SESSION"
    const val ACTION_REFRESH_UNREAD_COUNT = "ACTION_REFRESH_UNREAD_COUNT"
    const val DATA_SESSION_IDS = "DATA_SESSION_IDS"

    /** Redraws the given sessions, or every session when none are given. */
    @JvmStatic
    @JvmOverloads
    fun notifyRefreshSession(sessionIds: List<String>? = null) {
        val intent = Intent(ACTION_REFRESH_SESSION)
        sessionIds?.let { intent.putStringArrayListExtra(DATA_SESSION_IDS, ArrayList(it)) }
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }

    @JvmStatic
    fun notifyRefreshSession(sessionId: String) {
        notifyRefreshSession(listOf(sessionId))
    }

    @JvmStatic
    fun notifyRefreshCount() {
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent(ACTION_REFRESH_UNREAD_COUNT))
    }

    @JvmStatic
    @JvmOverloads
    fun notifyRefreshSessionAndCount(sessionIds: List<String>? = null) {
        notifyRefreshSession(sessionIds)
        notifyRefreshCount()
    }
}
