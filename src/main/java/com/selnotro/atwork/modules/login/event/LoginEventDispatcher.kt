/*
 * Broadcasts app-local login and logout signals through LocalBroadcastManager on the application
 * context; each intent carries only its action string and no extras.
 */
package com.selnotro.atwork.modules.login.event

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.w6s.ctxApp

fun sendLoginStatusEvent() {
    Intent("trigger.login").let {
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(it)
    }
}

fun sendLogoutStatusEvent() {
    Intent("trigger.logout").let {
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(it)
    }
}
