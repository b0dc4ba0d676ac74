package com.selnotro.atwork.api.sdk.task.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskListResult

/**
 * Reply carrying the tasks changed since the asked time, and the ids of deleted ones.
 */
class TaskListResp : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var result: TaskListResult
}
