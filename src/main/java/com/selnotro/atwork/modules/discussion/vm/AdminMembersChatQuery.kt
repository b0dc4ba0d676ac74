/*
 * Builds the Discussion flow for one discussion id through the DiscussionManager instance; values
 * may be null, so they must be filtered before AdminMembersChatMapFlow, which takes non-null
 * Discussion.
 */
package com.selnotro.atwork.modules.discussion.vm

import android.content.Context

import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow

import kotlinx.coroutines.flow.Flow

fun adminMembersChatQuery(context: Context, discussionId: String): Flow<Discussion?> {
    return DiscussionManager.getInstance().queryDiscussionFlow(context, discussionId, true)
}
