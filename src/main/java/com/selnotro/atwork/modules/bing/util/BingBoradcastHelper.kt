/*
 * Sends in-process local broadcasts about bings: one asks receivers to refresh a bing by id and
 * status, and the other two ask to show or remove a floating view for a bing. Receivers must
 * register for these same action strings and read these same extra keys.
 */
package com.selnotro.atwork.modules.bing.util

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.w6s.model.bing.Bing

object BingBoradcastHelper {

    /**
     * Uses the caller's context for the broadcast manager, while the floating-window methods use
     * appContext. A null bingId is still sent as the extra.
     */
    fun sendRefreshBingBroadcast(context: Context, bingId: String?, type: Int) {
        val boradcastManager = LocalBroadcastManager.getInstance(context)
        val intent = Intent("ACTION_NEW_BING")
        intent.putExtra("INTENT_NEW_BING_ID_KEY", bingId)
        intent.putExtra("INTENT_BING_STATUS", type)
        boradcastManager.sendBroadcast(intent)
    }

    fun sendCreateFloatingWindow(bing: Bing) {
        val intent = Intent("action_show_bing_float_view")
        intent.putExtra("data_bing_id", bing.bingId)
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }

    /**
     * A null bing still sends the broadcast, with a null id extra.
     */
    fun sendRemoveFloatingWindow(bing: Bing?) {
        val intent = Intent("action_kill_bing_float_view")
        intent.putExtra("data_bing_id", bing?.bingId)
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent)
    }
}
