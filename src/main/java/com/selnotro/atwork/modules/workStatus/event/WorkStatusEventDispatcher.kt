/*
 * Sends a UserWorkStatus as a broadcast within the app process through LocalBroadcastManager,
 * using the shared action constant.
 */
package com.selnotro.atwork.modules.workStatus.event

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.w6s.ctxApp

fun UserWorkStatus.dispatchNewOrUpdateWorkStatusEvent() {
    val intent = Intent(EVENT_NEW_OR_UPDATE_WORK_STATUS)
    // The extra key is the Class toString(), so receivers must read it with the same expression.
    intent.putExtra(UserWorkStatus::class.java.toString(), this)
    LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
}
