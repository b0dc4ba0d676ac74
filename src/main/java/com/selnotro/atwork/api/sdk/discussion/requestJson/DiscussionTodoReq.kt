package com.selnotro.atwork.api.sdk.discussion.requestJson

import com.google.gson.annotations.SerializedName

class DiscussionTodoReq(
    @SerializedName("source")
    val source: TodoSourceReq = TodoSourceReq()
)
