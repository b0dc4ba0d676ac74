/*
 * Announces a changed bot list to in-process receivers through LocalBroadcastManager.
 */
package com.selnotro.atwork.modules.bot.event

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.model.bot.Bot

import java.util.ArrayList

object BotEventDispatcher {

    @JvmStatic
    fun dispatchBotChangeEvent(context: Context, bots: List<Bot>) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent("ACTION_BOT_CHANGED").apply {
                // Receivers read DATA_BOTS_CHANGED as an ArrayList copy sorted newest-modified
                // first; the caller's list is left unchanged.
                putExtra("DATA_BOTS_CHANGED", ArrayList(bots.sortedByDescending { it.modifyTime }))
            }
        )
    }
}
