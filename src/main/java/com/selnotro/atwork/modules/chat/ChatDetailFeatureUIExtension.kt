/*
 * Lets callers refresh a feature-entry icon as an extension of its ImageView. The function passes
 * the view and the feature to the package-level two-parameter refreshChatDetailFeatureIcon.
 * @file:JvmName makes Java see these functions as static methods of ChatDetailFeatureUIExtension.
 */
@file:JvmName("ChatDetailFeatureUIExtension")

package com.selnotro.atwork.modules.chat

import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

/** 功能入口图标: 以 ImageView 扩展的形式调用 refreshChatDetailFeatureIcon */
fun ImageView.refreshChatDetailFeatureIcon(chatDetailFeature: ChatDetailFeature): Unit {
    val ivIcon: ImageView = this
    // The qualified call names the package-level function that takes the view as a parameter, with
    // the receiver passed in as ivIcon.
    com.selnotro.atwork.modules.chat.refreshChatDetailFeatureIcon(ivIcon, chatDetailFeature)
}
