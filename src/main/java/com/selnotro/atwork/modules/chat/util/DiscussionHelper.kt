package com.selnotro.atwork.modules.chat.util

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.velbevan.cache.DiscussionCache
import com.velbevan.db.service.repository.DiscussionRepository
import com.w6s.ctxApp

/** Discussion events that concern its chat session. */
object DiscussionHelper {

    const val SESSION_INVALID = "SESSION_INVALID"
    const val SESSION_INVALID_ID = "SESSION_INVALID_ID"
    const val SESSION_INVALID_TYPE = "SESSION_INVALID_TYPE"
    const val SESSION_INVALID_TYPE_IS_EXIT_SUC = "SESSION_INVALID_TYPE_IS_EXIT_SUC"

    /**
     * The discussion is gone (or the user is no longer in it): its session and the device's copy of
     * it go, open screens are told (type: a ChatListFragment.SESSION_INVALID_* kind, whose word they show).
     */
    @JvmStatic
    @JvmOverloads
    fun notifySessionInvalidDiscussionNotExist(discussionId: String, type: Int = 0) {
        ChatSessionDataWrap.getInstance().removeSessionSafely(discussionId)
        DiscussionCache.getInstance().removeDiscussionCache(discussionId)
        DiscussionRepository.getInstance().removeDiscussion(discussionId)
        val intent = Intent(SESSION_INVALID)
            .putExtra(SESSION_INVALID_ID, discussionId)
            .putExtra(SESSION_INVALID_TYPE, type)
            .putExtra(SESSION_INVALID_TYPE_IS_EXIT_SUC, true)
        LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
    }
}
