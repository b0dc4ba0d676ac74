/*
 * Sends an in-process broadcast carrying an app's id and category id so that receivers registered
 * for the given action can refresh that app's install status.
 */
package com.selnotro.atwork.modules.appstore.event

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.w6s.ctxApp

object AppBroadcastHelper {

    fun refreshAppInstallStatus(action: String, appId: String, appCategoryId: String) {
        val broadcastManager = LocalBroadcastManager.getInstance(ctxApp)
        val intent = Intent(action)
        // 带上id 才能用于刷新相应的应用
        intent.putExtra("INTENT_APP_ID", appId)
        // Receivers read these two extras by the same key strings, so the keys must stay in step
        // with every listener.
        intent.putExtra("INTENT_APP_CATEGORY_ID", appCategoryId)
        broadcastManager.sendBroadcast(intent)
    }
}
