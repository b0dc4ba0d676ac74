package com.selnotro.atwork.manager

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.w6s.ctxApp

/**
 * Whether the "new version" tip is shown: it is set when the user leaves a non-forced update for
 * later or stops its download, and screens showing the tip refresh on ACTION_REFRESH_UPDATE_TIP.
 */
object WorkplusUpdateManager {

    const val ACTION_REFRESH_UPDATE_TIP = "ACTION_REFRESH_UPDATE_TIP"

    @JvmStatic
    var isTipFloatShowing = false
        private set

    /**
     * At start no tip is shown until an update check asks for it.
     */
    @JvmStatic
    fun initTipFloatStatus() {
        isTipFloatShowing = false
    }

    @JvmStatic
    fun setTipFloatStatusAndRefresh(show: Boolean) {
        isTipFloatShowing = show
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent(ACTION_REFRESH_UPDATE_TIP))
    }
}
