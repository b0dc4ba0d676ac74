package com.selnotro.atwork.manager

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The loads in progress (by type, e.g. 2: offline messages) while the session list's title
 * shows that messages are being received; when the last one ends, the title is told to refresh.
 */
class ReceivingTitleQueueManager private constructor() {

    companion object {
        const val ACTION_RECEIVING_TITLE_CHANGED = "ACTION_RECEIVING_TITLE_CHANGED"

        private val instance = ReceivingTitleQueueManager()

        @JvmStatic
        fun getInstance(): ReceivingTitleQueueManager = instance
    }

    private val queue = CopyOnWriteArraySet<Int>()

    /** A load of this type starts: the title shows receiving. */
    @Synchronized
    fun push(context: Context, type: Int) {
        if (queue.add(type) && 1 == queue.size) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_RECEIVING_TITLE_CHANGED))
        }
    }

    /** A load of this type ended: when no load is left, the title goes back to normal. */
    fun pull(context: Context, type: Int) {
        queue.remove(type)
        if (queue.isEmpty()) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_RECEIVING_TITLE_CHANGED))
        }
    }
}
