/*
 * Sets out the contract for keeping a discussion's latest group notice. Implementations set it,
 * with or without syncing the local read state, fetch or clear it, report that it is empty, and
 * record reads, either directly or through a check against the notice view.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import android.view.View
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage

interface IDiscussionNoticeManager {
    /**
     * readTime has no default, so it must be passed by name whenever checkVisible or
     * noticeMessageId are left out.
     */
    fun updateLatestDiscussionNoticeRead(context: Context, discussionId: String, checkVisible: Boolean = false, noticeMessageId: String? = null, readTime: Long)

    /**
     * Returns a nullable value, so callers must handle a discussion that holds no latest notice.
     */
    fun getLatestDiscussionNotice(context: Context, discussionId: String): DiscussionNoticeMessage?

    fun notifyDiscussionNoticeEmpty(context: Context, discussionId: String)

    fun clearLatestDiscussionNotice(context: Context, discussionId: String)

    fun checkUpdateLatestDiscussionNoticeRead(context: Context, discussionId: String, discussionNoticeView: View)

    fun setLatestDiscussionNoticeAndSyncLocalRead(context: Context, newDiscussionNoticeMessage: DiscussionNoticeMessage)

    fun setLatestDiscussionNotice(context: Context, discussionNoticeMessage: DiscussionNoticeMessage)
}
