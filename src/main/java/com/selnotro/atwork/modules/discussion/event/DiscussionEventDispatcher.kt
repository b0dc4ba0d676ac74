/*
 * Sends an app-local broadcast carrying the discussion id under the "discussionId" extra, so only
 * receivers registered in this process get it.
 */
package com.selnotro.atwork.modules.discussion.event

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.w6s.ctxApp

object DiscussionEventDispatcher {

    @JvmStatic
    fun dispatchDiscussionOrMemberBanStatusChangedEvent(discussionId: String) {
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent("EVENT_DISCUSSION_OR_MEMBER_BAN_STATUS_CHANGED").putExtra("discussionId", discussionId))
    }
}
