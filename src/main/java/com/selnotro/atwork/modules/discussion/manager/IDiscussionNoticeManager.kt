package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

interface IDiscussionNoticeManager {
    /**
     * createdAt has no default, so it must be passed by name whenever read or noticeId are left
     * out.
     */
    fun updateLatestDiscussionNoticeRead(context: Context, discussionId: String?, read: Boolean = false, noticeId: String? = null, createdAt: Long)
}
