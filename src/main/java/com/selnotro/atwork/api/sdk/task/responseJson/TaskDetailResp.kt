/*
 * The task comes from the reply's "result" key into a lateinit field, which throws if read while
 * unset.
 */
package com.selnotro.atwork.api.sdk.task.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task

/**
 * Reply carrying the task.
 */
class TaskDetailResp : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var result: Task
}
