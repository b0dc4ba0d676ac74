/*
 * Builds a cold flow that loads a discussion and appends a member tag sorted after the existing
 * ones. It then hands the full tag list and this flow's collector to the template manager's tag
 * setter.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import kotlinx.coroutines.flow.flow

fun addDiscussionMemberTag(context: Context, discussionId: String, tag: DiscussionMemberTag) = flow {
    val discussion = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false).run {
        DiscussionManager.getInstance().getDiscussionFromMultiResult(this@run) ?: throw NetworkHttpResultErrorHandler.toException(httpResult)
    }

    val tags = ArrayList(discussion.discussionTemplate.tags ?: listOf())
    // new tag goes after the current highest sort
    tag.sort = tags.maxByOrNull { it.sort }?.run {
        // For example, sorts 2 and 5 give 6, and a template with no tags gives 1.
        sort + 1
    } ?: 1

    tags.add(tag)

    DiscussionTemplateManger.setDiscussionMemberTagFlow(context, this, discussion, tags)
}
