/*
 * Removes a member tag from a discussion on the server, then writes the returned tag list into the
 * template and the repository, and emits Unit. A missing discussion or a failed request ends the
 * flow with an exception.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context

import com.velbevan.db.service.repository.DiscussionTemplateRepository
import com.selnotro.atwork.api.sdk.discussion.removeDiscussionMemberTagSync
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionTagsResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun removeDiscussionMemberTag(context: Context, discussionId: String, tagId: String): Flow<Unit> = flow {
    val discussionQueryMultiResult = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false)
    val discussion = DiscussionManager.getInstance().getDiscussionFromMultiResult(discussionQueryMultiResult) ?: throw NetworkHttpResultErrorHandler.toException(discussionQueryMultiResult.httpResult)

    // The discussion's own id is what gets sent as discussionTemplateId.
    val discussionTemplateId = discussion.id
    val response = removeDiscussionMemberTagSync(context, discussionTemplateId, tagId)
    if (!response.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(response)
    }

    // A response of another type skips the local update but still reaches emit(Unit).
    val payload = response.resultResponse as? DiscussionTagsResponse
    payload?.let {
        val discussionTags = it.result?.discussionTags

        // A null tag list is assigned as-is and passed on to the repository unchanged.
        discussion.discussionTemplate.tags = discussionTags
        DiscussionTemplateRepository.batchInsertDiscussionMemberTagMap(discussion.id, discussion.discussionTemplate.id, discussionTags)
    }

    emit(Unit)
}
