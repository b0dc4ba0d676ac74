/*
 * Sends a local broadcast on the app context telling registered screens that the new friend
 * applications have changed.
 */
package com.selnotro.atwork.manager

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.w6s.ctxApp

/**
 * 好友业务: 新的好友申请(其申请人记在 PersonalShareInfo)刷新后, 通知显示它们的页面
 */
class FriendManager private constructor() {

    companion object {
        const val ACTION_REFRESH_NEW_FRIEND_APPLIES = "ACTION_REFRESH_NEW_FRIEND_APPLIES"

        private val sInstance = FriendManager()

        @JvmStatic
        fun getInstance(): FriendManager = sInstance
    }

    fun notifyRefreshNewFriendApplies() {
        // The intent carries no extras; receivers must register for this action with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent(ACTION_REFRESH_NEW_FRIEND_APPLIES))
    }
}
