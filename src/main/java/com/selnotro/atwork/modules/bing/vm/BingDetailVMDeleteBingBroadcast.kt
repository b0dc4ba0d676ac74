/*
 * Broadcasts a bing's deletion locally, then closes the activity.
 */
package com.selnotro.atwork.modules.bing.vm

import android.app.Activity
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

private suspend fun deleteBingBroadcast(context: Activity, bingId: String) {
    LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("ACTION_STAR_BING").run {
                putExtra("INTENT_STAR_BING_ID_KEY", bingId)
                putExtra("INTENT_IS_DELETE_BING", true)
            })


    context.finish()
}

internal suspend fun deleteBingAction(context: Activity, bingId: String) = deleteBingBroadcast(context, bingId)
