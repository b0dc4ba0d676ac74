/*
 * Broadcasts a pin change within the app process: the pinned message and whether it was added are
 * sent as extras under ChatDetailFragment's keys, on the "PIN_MESSAGE_RECEIVED" action, through
 * LocalBroadcastManager.
 */
package com.selnotro.atwork.modules.pin.dispatcher

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.w6s.ctxApp

fun sendRefreshEvent(message: PinMessageData, addPin: Boolean) {
    val intent = Intent("PIN_MESSAGE_RECEIVED")
    intent.putExtra(ChatDetailFragment.DATA_NEW_PIN_MESSAGE, message)
    intent.putExtra(ChatDetailFragment.DATA_ADD_PIN, addPin)
    LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
}
