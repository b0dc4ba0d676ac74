package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoInRest
import com.google.gson.annotations.SerializedName

class TodoResponse: BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        @SerializedName("todo")
        var todo: TodoInRest = TodoInRest()
            private set
    }
}
