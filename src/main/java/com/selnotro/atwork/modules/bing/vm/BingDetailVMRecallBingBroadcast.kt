/*
 * Broadcasts a recalled bing locally as a delete, flagged not to move it to the recycle bin, then
 * finishes the activity.
 */
package com.selnotro.atwork.modules.bing.vm

import android.app.Activity
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

private suspend fun recallBingBroadcast(context: Activity, bingId: String?) {
    LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("ACTION_STAR_BING").run {
                putExtra("INTENT_STAR_BING_ID_KEY", bingId)
                putExtra("INTENT_IS_DELETE_BING", true)
                putExtra("INTENT_ALSO_MOVE_TO_RECYCLE", false)
            })


    // finish follows the broadcast, so the activity is still alive when the broadcast is sent.
    context.finish()
}

internal suspend fun recallBingAction(context: Activity, bingId: String?) = recallBingBroadcast(context, bingId)
