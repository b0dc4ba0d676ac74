/*
 * Reads a to-do list response whose "result" carries the to-dos plus the ids of recalled to-dos
 * and done to-dos.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.google.gson.annotations.SerializedName

class TodosResponse: BasicResponseJSON() {

    @SerializedName("result")
    var result: Result = Result()
        private set

    class Result {
        @SerializedName("todos")
        var todo: ArrayList<Todo> = arrayListOf()
            private set

        /**
         * Unlike the to-do list, which defaults to empty, both id lists stay null when the JSON
         * lacks them, so callers must check them for null.
         */
        @SerializedName("recalled_todo_ids")
        var recalledTodoIds: List<String>? = null
            private set

        @SerializedName("done_todo_ids")
        var doneTodoIds: List<String>? = null
            private set
    }
}
