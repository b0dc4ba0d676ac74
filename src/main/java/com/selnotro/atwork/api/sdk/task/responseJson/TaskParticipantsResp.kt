package com.selnotro.atwork.api.sdk.task.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply carrying the task's participants after the change.
 */
class TaskParticipantsResp : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var result: TaskParticipantsResult
}
