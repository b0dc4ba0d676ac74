package com.selnotro.atwork.services.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selnotro.atwork.services.support.KeepAliveActivity

/**
 * Screen off: the one-pixel KeepAliveActivity comes to the front; screen on or unlocked: it goes.
 */
class ScreenKeepAliveReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> KeepAliveActivity.start(context)
            Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT -> KeepAliveActivity.finishIfShowing()
        }
    }
}
