/*
 * Gson fills the lateinit result from "result"; reading it when the reply lacked that key throws.
 */
package com.selnotro.atwork.api.sdk.task.responseJson

import com.google.gson.annotations.SerializedName
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.newmessage.post.task.Todo

/**
 * Reply carrying the created task.
 */
class TaskCreateResp : BasicResponseJSON() {

    @SerializedName("result")
    lateinit var result: Todo
}
