/*
 * Builds the chat-detail entry for the Pin feature, with a fixed id, a localized name and the
 * feature key "Pin".
 */
@file:JvmName("PinChatDetailFeature")

package com.selnotro.atwork.modules.pin

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.w6s.ctxApp

fun createPinChatDetailFeature() = ChatDetailFeature().apply {
    id = "PIN_FEATURE_ID"
    name = ctxApp.getString(R.string.pin)
    feature = "Pin"
}
