/*
 * Base class whose subclasses call notifyRefreshSessionInOffline to refresh receiving titles, the
 * session list and counts, then broadcast that offline pulling has ended.
 */
package com.selnotro.atwork.manager.im

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.manager.ReceivingTitleQueueManager
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.w6s.ctxApp

abstract class OfflineMessageManager {

    protected fun notifyRefreshSessionInOffline(context: Context) {
        ReceivingTitleQueueManager.getInstance().pull(context, 2)
        SessionRefreshHelper.notifyRefreshSessionAndCount()

        // The broadcast is local, so only receivers registered in this process for this action get
        // it.
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent("EVENT_CHAT_END_PULL_OFFLINE_MESSAGES"))
    }
}
