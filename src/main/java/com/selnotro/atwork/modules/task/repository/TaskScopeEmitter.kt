/*
 * Fetches whether to-do tasks are denied, stores the result in shared settings and emits it into a
 * flow.
 */
package com.selnotro.atwork.modules.task.repository

import android.content.Context
import com.selnotro.atwork.api.sdk.task.TaskSyncNetService
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun FlowCollector<Boolean>.emitTaskScope(context: Context) {
    TaskSyncNetService.taskScope(context).let { result ->
        if (result.isRequestSuccess) {
            // A missing or non-boolean "result" key counts as denied; for example,
            // {"result":false} stores enabled=true and emits false.
            val isDeny = JSONObject(result.result).optBoolean("result", true)
            CommonShareInfo.setTodoTaskEnabled(context, !isDeny)
            emit(isDeny)
            return
        }
        throw NetworkHttpResultErrorHandler.toException(result)
    }
}
