/*
 * Fetches the discussion-member deny scope list over the network and emits it into a flow.
 */
package com.selnotro.atwork.modules.task.repository

import android.content.Context
import com.selnotro.atwork.api.sdk.bing.responseJson.BingScopeList
import com.selnotro.atwork.api.sdk.task.TaskSyncNetService
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly once on success; the return skips the throw below, so a successful response that
 * is not a BingScopeList also ends in an exception.
 */
internal suspend fun FlowCollector<ArrayList<String>>.emitTaskDiscussionMemberDeny(context: Context) {
    TaskSyncNetService.taskDiscussionMemberDeny(context).let { result ->
        if (result.isRequestSuccess) {
            (result.resultResponse as? BingScopeList)?.let {
                emit(it.result.type)
                return
            }
        }
        throw NetworkHttpResultErrorHandler.toException(result)
    }
}
