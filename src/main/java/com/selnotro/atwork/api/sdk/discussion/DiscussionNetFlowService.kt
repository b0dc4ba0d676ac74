/*
 * Wraps two blocking discussion queries in cold flows. Each collection runs its request once and
 * emits the parsed payload on success. On failure it throws the exception built from the result,
 * so collectors receive it through the flow's error handling.
 */
package com.selnotro.atwork.api.sdk.discussion

import android.content.Context

import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryReadOrUnreadResponse
import com.selnotro.atwork.api.sdk.discussion.responseJson.TodoResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoInRest

import kotlinx.coroutines.flow.flow

object DiscussionNetFlowService {

fun queryReadUnread(ctx: Context, messageId: String, readOrUnread: String) = flow<List<QueryReadOrUnreadResponse.QueryReadUnreadResult>> {
    // The request runs in the collector's context, because flow adds no dispatcher switch.
    val result = DiscussionSyncNetService.getInstance().queryReadUnread(ctx, messageId, readOrUnread)
    if (result.isRequestSuccess) {
        emit((result.resultResponse as QueryReadOrUnreadResponse).resultList)
    } else {
        throw NetworkHttpResultErrorHandler.toException(result)
    }
}

fun queryTodoAnalyse(context: Context, discussionId: String, todoId: String) = flow<TodoInRest> {
    val result = DiscussionSyncNetService.getInstance().queryDiscussionTodoRemote(context, discussionId, todoId)
    if (result.isRequestSuccess) {
        emit((result.resultResponse as TodoResponse).result.todo)
    } else {
        throw NetworkHttpResultErrorHandler.toException(result)
    }
}
}
