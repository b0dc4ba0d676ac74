/*
 * Sends a template change to the server, then refetches the discussion. It stores the template
 * with the new label in the local repository before emitting Unit once.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.velbevan.db.service.repository.DiscussionTemplateRepository
import com.selnotro.atwork.api.sdk.discussion.modifyDiscussionTemplateSync
import com.selnotro.atwork.api.sdk.discussion.requestJson.ModifyDiscussionTemplateRequest
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import kotlinx.coroutines.flow.flow

fun modifyDiscussionTemplate(context: Context, discussionId: String, modifyDiscussionTemplateRequest: ModifyDiscussionTemplateRequest) = flow {
    val result = modifyDiscussionTemplateSync(context, discussionId, modifyDiscussionTemplateRequest)
    // A failed request throws, so nothing is refetched or stored locally.
    if (!result.isRequestSuccess) {
        throw NetworkHttpResultErrorHandler.toException(result)
    }

    val discussion = DiscussionManager.getInstance().queryDiscussionResultSync(context, discussionId, false, false).run {
        DiscussionManager.getInstance().getDiscussionFromMultiResult(this@run) ?: throw NetworkHttpResultErrorHandler.toException(httpResult)
    }
    
    // The label is set from the request on the fetched template, so the stored copy carries the
    // requested label whatever the fetch returned.
    discussion.discussionTemplate.label = modifyDiscussionTemplateRequest.label
    DiscussionTemplateRepository.insertDiscussionTemplateMap(discussionId, discussion.discussionTemplate)
    
    emit(Unit)
}
