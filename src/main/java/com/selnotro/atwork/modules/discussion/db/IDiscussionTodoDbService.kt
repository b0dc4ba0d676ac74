package com.selnotro.atwork.modules.discussion.db

import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo

interface IDiscussionTodoDbService {

    fun dbUpdateTodoOperationTypeSync(discussionId: String, msgId: String?, todoId: String, operationType: Int, time: Long)

    /**
     * Overload for callers without a message id. It forwards null as msgId to the full
     * method.
     */
    fun dbUpdateTodoOperationTypeSync(discussionId: String, todoId: String, operationType: Int, time: Long) {
        dbUpdateTodoOperationTypeSync(discussionId, null, todoId, operationType, time)
    }

    suspend fun queryTodoLocal(discussionId: String, targetId: String? = null, todoId: String? = null): Todo?

}
