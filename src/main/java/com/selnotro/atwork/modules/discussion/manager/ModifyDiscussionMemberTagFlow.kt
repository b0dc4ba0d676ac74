/*
 * Loads a discussion in a cold flow and copies the given tag's name and sort onto the stored tag
 * with the same id. It then passes the list on to the tag setter.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import kotlinx.coroutines.flow.flow

fun modifyDiscussionMemberTag(context: Context, discussionId: String, tag: DiscussionMemberTag) = flow {
    val discussion = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false).run {
        DiscussionManager.getInstance().getDiscussionFromMultiResult(this@run) ?: throw NetworkHttpResultErrorHandler.toException(httpResult)
    }

    val tags = ArrayList(discussion.discussionTemplate.tags ?: listOf())
    // An unknown id leaves the list unchanged. A match is edited in place, since the copied list
    // shares the tag objects.
    tags.firstOrNull { it.id == tag.id }?.let {
        it.name = tag.name
        it.sort = tag.sort
    }

    DiscussionTemplateManger.setDiscussionMemberTagFlow(context, this, discussion, tags)
}
