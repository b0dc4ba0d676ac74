package com.selnotro.atwork.modules.discussion.manager

import com.velbevan.db.service.repository.DiscussionTodoRepository
import com.selnotro.atwork.api.sdk.discussion.requestJson.TaskTodoSourceReq
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.modules.discussion.db.IDiscussionTodoDbService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object DiscussionTaskTodoManager: IDiscussionTodoDbService {

    // Group ID -> [relationDeliveryId : Todo]
    val todoCacheData = hashMapOf<String, HashMap<String, Todo>>()

    /**
     * Blocks the calling thread until the suspend update finishes, for callers that are not in a
     * coroutine.
     */
    override fun dbUpdateTodoOperationTypeSync(discussionId: String, msgId:String?, todoId: String, operationType: Int, operationTime: Long) {
        runBlocking {
            dbUpdateTodoOperationType(discussionId,msgId, todoId, operationType, operationTime)
        }
    }

    suspend fun dbUpdateTodoOperationType(discussionId: String, msgId:String?, todoId: String, operationType: Int, operationTime: Long) = withContext(Dispatchers.IO){
        DiscussionTodoRepository.updateTodoOperationType(discussionId, todoId, operationType, operationTime)
        queryTodoLocal(discussionId, msgId, todoId)?.let {
            it.operationType = operationType
            it.operationTime = operationTime
        }
    }

    /**
     * 如果没有缓存数据，会先从本地数据库加载到缓存再查询
     */
    override suspend fun queryTodoLocal(discussionId: String,  msgId:String?, todoId: String?): Todo? {
        return if(todoCacheData.containsKey(discussionId)) {
            queryTodoFast(discussionId, msgId, todoId)
        } else {
            syncTodoCacheData(discussionId)
            queryTodoFast(discussionId, msgId, todoId)
        }

    }

    /**
     * Merges repository rows into any existing map instead of replacing it, and a later row with
     * the same relation delivery id overwrites an earlier one; with no rows it still stores an
     * empty map, which marks the discussion as loaded.
     */
    private suspend fun syncTodoCacheData(chatId: String): HashMap<String, Todo> = withContext(Dispatchers.IO){
        val data = DiscussionTodoRepository.queryLocalTodos(chatId)
        synchronized(todoCacheData) {
            data.forEach {
                val map = todoCacheData.getOrPut(chatId) {
                    hashMapOf()
                }
                map[it.getRelationDeliveryId()] = it
            }
            todoCacheData.getOrPut(chatId) {
                hashMapOf()
            }
        }
    }

    fun queryTodoFast(chatId: String, msgId: String?, todoId: String?): Todo? {
        return synchronized(todoCacheData) {
            // Throws IllegalStateException for a discussion that was never loaded, so callers
            // outside queryTodoLocal must load it first.
            check(todoCacheData.containsKey(chatId)) {
                "no cache with chatId :${chatId}"
            }
            if (msgId != null) {
                todoCacheData[chatId]?.get(msgId)
            } else if (todoId != null) {
                todoCacheData[chatId]?.values?.find {
                    todoId == it.todoId.id
                }
            } else {
                null
            }
        }
    }


    /**
     * 生成讨论转待办的数据
     */
    fun makeDiscussionTodoReqWithOutChatMessage(groupName: String, messageId: String): TaskTodoSourceReq {
        val req = TaskTodoSourceReq()
        req.metaData.addAll(groupName.convertChatBodyToMetadata(messageId))
        return req
    }

    /**
     * Builds exactly the same request as makeDiscussionTodoReqWithOutChatMessage.
     */
    fun makeDiscussionTodoReq(groupName: String, messageId: String): TaskTodoSourceReq {
        val req = TaskTodoSourceReq()
        req.metaData.addAll(groupName.convertChatBodyToMetadata(messageId))
        return req
    }
}
