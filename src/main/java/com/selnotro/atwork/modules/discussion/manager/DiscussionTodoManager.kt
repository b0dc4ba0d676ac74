package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.velbevan.db.service.repository.DiscussionTodoRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionTodoReq
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.chat.BasicMsgHelper
import com.selnotro.atwork.modules.discussion.db.IDiscussionTodoDbService
import com.selnotro.atwork.modules.discussion.event.TodoEventDispatcher
import com.google.gson.Gson
import com.w6s.ctxApp
import com.w6s.uiHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

object DiscussionTodoManager : IDiscussionTodoDbService {

    val todoCacheData = HashMap<String, HashMap<String, Todo>>()

    /**
     * 同步插入todo数据
     */
    fun dbBatchInsertTodosSync(discussionId: String, todos: ArrayList<Todo>) {
        // Blocks the calling thread until the insert and cache update on the IO dispatcher
        // complete.
        runBlocking {
            dbBatchInsertTodos(discussionId, todos)
        }
    }

    suspend fun dbBatchInsertTodos(discussionId: String, todos: ArrayList<Todo>) {
        withContext(Dispatchers.IO) {
            DiscussionTodoRepository.batchInsertTodos(discussionId, todos)

            for (todo in todos) {
                updateTotoCacheData(discussionId, todo)
            }
        }
    }

    /**
     * 插入/更新单个todo
     */
    suspend fun dbInsertOrUpdateTodo(discussionId: String, todo: Todo) {
        withContext(Dispatchers.IO) {
            DiscussionTodoRepository.insertOrUpdateTodo(discussionId, todo)
            updateTotoCacheData(discussionId, todo)
        }
    }

    /**
     * 同步插入/更新单个todo
     */
    fun dbInsertOrUpdateTodoCheckSyncLocalSync(discussionId: String, todo: Todo) {
        runBlocking {
            dbInsertOrUpdateTodoCheckSyncLocal(discussionId, todo)
        }
    }

    suspend fun dbInsertOrUpdateTodoCheckSyncLocal(discussionId: String, todo: Todo) {
        withContext(Dispatchers.IO) {
            DiscussionTodoRepository.insertOrUpdateTodoCheckSyncLocal(discussionId, todo)
            updateTotoCacheData(discussionId, todo)
        }
    }


    /**
     * 同步更新OperationType
     * @param msgId Todo绑定的消息的DeliveryId, 可为null
     */
    override fun dbUpdateTodoOperationTypeSync(
        discussionId: String,
        msgId: String?,
        todoId: String,
        operationType: Int,
        operationTime: Long
    ) {
        runBlocking {
            dbUpdateTodoOperationType(discussionId, msgId, todoId, operationType, operationTime)
        }
    }

    /**
     * 更新OperationType, 并同步更新缓存中的todo
     * @param msgId Todo绑定的消息的DeliveryId, 可为null
     */
    suspend fun dbUpdateTodoOperationType(
        discussionId: String,
        msgId: String?,
        todoId: String,
        operationType: Int,
        operationTime: Long
    ): Unit? {
        return withContext(Dispatchers.IO) {
            DiscussionTodoRepository.updateTodoOperationType(
                discussionId,
                todoId,
                operationType,
                operationTime
            )

            queryTodoLocal(discussionId, msgId, todoId)?.let {
                it.operationType = operationType
                it.operationTime = operationTime
            }
        }
    }

    /**
     * 删除单个todo数据
     */
    fun dbDeleteTodoSync(discussionId: String, todoId: String) {
        runBlocking {
            dbDeleteTodo(discussionId, todoId)
        }
    }

    /**
     * 删除单个todo数据
     */
    suspend fun dbDeleteTodo(discussionId: String, todoId: String) {
        withContext(Dispatchers.IO) {
            DiscussionTodoRepository.deleteTodo(discussionId, todoId)
            // Only discussions already loaded are touched in the cache; an unloaded one later
            // reads the post-delete state from the database.
            remoteTodoCacheData(discussionId, todoId)
        }
    }

    /**
     * 删除todos
     */
    fun dbDeleteTodosSync(discussionId: String, todoIds: List<String>) {
        runBlocking {
            dbDeleteTodos(discussionId, todoIds)
        }
    }

    /**
     * 删除todos
     */
    suspend fun dbDeleteTodos(discussionId: String, todoIds: List<String>) {
        withContext(Dispatchers.IO) {
            DiscussionTodoRepository.deleteTodos(discussionId, todoIds)
            remoteTodosCacheData(discussionId, todoIds)
        }
    }

    private suspend fun updateTotoCacheData(discussionId: String, todo: Todo) {
        val cache = synchronized(todoCacheData) { todoCacheData[discussionId] } ?: syncTodoCacheData(discussionId)
        synchronized(todoCacheData) { cache[todo.getRelationDeliveryId()] = todo }
    }

    private fun remoteTodoCacheData(discussionId: String, todoId: String) {
        remoteTodosCacheData(discussionId, arrayListOf(todoId))
    }

    private fun remoteTodosCacheData(discussionId: String, todoIds: List<String>) {
        synchronized(todoCacheData) {
            todoCacheData[discussionId]?.let {
                it.values.filter { todo -> todoIds.contains(todo.todoId.id) }
                    .map { todo -> todo.getRelationDeliveryId() }
                    .forEach(it::remove)
            }
        }
    }

    /**
     * 查询本地todo, 缓存中没有该会话时先从数据库加载缓存
     * @param relationDeliveryId Todo绑定的delivery Id, 为null时使用todoId参数查询
     * @param todoId  Todo绑定的Todo Id
     */
    override suspend fun queryTodoLocal(
        relationId: String,
        relationDeliveryId: String?,
        todoId: String?
    ): Todo? {
        // The check and the query take the lock separately. This works because syncTodoCacheData
        // always creates the outer entry and nothing removes it, so queryTodoFast does not throw
        // afterwards.
        return if (synchronized(todoCacheData) { todoCacheData.containsKey(relationId) }) {
            queryTodoFast(relationId, relationDeliveryId, todoId)
        } else {
            syncTodoCacheData(relationId)
            queryTodoFast(relationId, relationDeliveryId, todoId)
        }
    }

    suspend fun queryTodoLocal(message: ChatPostMessage): Todo? {
        val sessionId = BasicMsgHelper.getChatUserSessionId(message)
        val deliveryId = message.deliveryId
        // Looks up by the message's delivery id within its chat session; the !! throws when no
        // session id is found.
        return queryTodoLocal(sessionId!!, deliveryId)
    }

    suspend fun havingTodoId(message: ChatPostMessage): Boolean {
        val todo = queryTodoLocal(message) ?: return false
        return todo.todoId?.id?.isNotEmpty() == true
    }

    /**
     * 用sessionId relationDeliveryId 查todoId
     */
    suspend fun getTodoId(message: ChatPostMessage): String? {
        val todo = queryTodoLocal(message) ?: return null
        return todo.todoId?.id
    }

    /**
     * Merges database rows into any existing inner map instead of replacing it, so entries written
     * meanwhile survive. The final getOrPut creates an empty map when no rows came back, which
     * marks the session as loaded. Example: rows with delivery ids d1 and d2 give {d1, d2}; zero
     * rows give {}.
     */
    private suspend fun syncTodoCacheData(sessionId: String): HashMap<String, Todo> =
        withContext(Dispatchers.IO) {
            val todos = DiscussionTodoRepository.queryLocalTodos(sessionId)
            synchronized(todoCacheData) {
                todos.forEach { todo ->
                    todoCacheData.getOrPut(sessionId) {
                        HashMap()
                    }[todo.getRelationDeliveryId()] = todo;
                }

                return@withContext todoCacheData.getOrPut(sessionId) { HashMap() }
            }
        }

    /**
     * 单纯的查询todo 查缓存
     * 优先使用relationDeliveryId查询, 为null时使用todoId查询, 都为null时返回null
     */
    fun queryTodoFast(
        chatId: String,
        relationDeliveryId: String? = null,
        todoId: String? = null
    ): Todo? {
        // Reads memory only. Callers must load the chat first through queryTodoLocal, otherwise
        // this throws IllegalStateException.
        synchronized(todoCacheData) {
            if (!todoCacheData.containsKey(chatId)) {
                throw IllegalStateException("no cache with chatId :$chatId")
            }

            if (relationDeliveryId != null) {
                return todoCacheData[chatId]?.get(relationDeliveryId)
            }

            if (todoId != null) {
                return todoCacheData[chatId]?.values?.find { it.todoId.id == todoId }
            }

            return null
        }
    }

    /**
     * The source gets the current time, the given type and three metadata entries;
     * initIdAndContentByMessage runs last, after the metadata is added.
     */
    fun makeDiscussionTodoReq(
        discussionId: String,
        chatPostMessage: ChatPostMessage,
        sourceType: String
    ): DiscussionTodoReq {
        return DiscussionTodoReq().apply {
            source.apply {
                sourceTime = TimeUtil.getCurrentTimeInMillis()
                this.sourceType = sourceType
                metaData.addAll(convertChatBodyToMetadata(chatPostMessage))
                initIdAndContentByMessage(discussionId, chatPostMessage)
            }
        }
    }

    fun createDiscussionFeatureByTodo(todo: Todo): ChatDetailFeature {
        return ChatDetailFeature().also { chatDetailFeature ->
            chatDetailFeature.disabled = todo.disabled
            chatDetailFeature.id = todo.getRelationDeliveryId()
            chatDetailFeature.name =
                if ("notice".equals(todo.source.sourceType, true)) ctxApp.getString(R.string.title_group_notice) else todo.getTodoShowInFeature()
            chatDetailFeature.icon = todo.getTodoAvatar()
            chatDetailFeature.layouts = listOf("1") as MutableList<String>
            chatDetailFeature.feature = "Todo"

            // Filled only when definitions and params are non-null. Params receive the keeper as
            // JSON, both metadata lists, then doneCount as a string.
            chatDetailFeature.definitions?.also {
                it.appId = todo.source.sourceType
                it.entryId = todo.todoId.id
                it.domainId = todo.todoId.domainId
                it.params?.also { param ->
                    param.add(hashMapOf("todo_keeper" to Gson().toJson(todo.keeper)))
                    param.addAll(todo.source.metaData)
                    param.addAll(todo.source.sourceMetaData)
                    param.add(hashMapOf("doneCount" to todo.doneCount.toString()))

                }
            }
            chatDetailFeature.rawFeatureData = JsonUtil.toJson(todo)
            chatDetailFeature.rawFeature = todo
        }

    }

    /**
     * 查询本地的todo, 根据discussionId，查询用于展示的Todo
     */
    fun queryLocalDisplayTodos(
        context: Context,
        discussionId: String,
        listener: OnQueryLocalTodosListener?
    ) {
        {
            // The lambda becomes a single-value flow. flowOn runs the query on IO, while the
            // listener is called in the context's scope; a null listener still runs the query.
            DiscussionTodoRepository.queryLocalDisplayTodos(discussionId)
        }.asFlow()
            .flowOn(Dispatchers.IO)
            .onEach { listener?.onQueryComplete(it) }
            .launchIn(context.getCoroutineScope())
    }

    fun checkUpdateNoticeTodoReadyToDone(sessionId: String) {
        checkUpdateTodoReadyToDone(sessionId, sessionId)
    }

    fun checkUpdateTodoReadyToDone(sessionId: String, sourceId: String) {
        ctxApp.getCoroutineScope().launch(Dispatchers.IO) {

            val todo =
                DiscussionTodoRepository.queryTodoBySourceId(sessionId, sourceId) ?: return@launch

            if (!todo.isDeleted() && !todo.isDone()) {
                // 1: 待完成
                todo.operationType = 1
                todo.operationTime = TimeUtil.getCurrentTimeInMillis()

                dbInsertOrUpdateTodo(sessionId, todo)

                TodoEventDispatcher.notifyTodoReadyToDone(sessionId, todo.todoId.id)
            }
        }
    }

    /**
     * Generates a Java overload without the callback.
     */
    @JvmOverloads
    fun updateTodoOperationType(
        discussionId: String,
        todoId: String,
        operationType: Int,
        function: (() -> Unit)? = null
    ) {
        // The blocking update runs on the database pool. The callback is then posted through
        // uiHandler with zero delay, so it runs on that handler's thread only after the update
        // finished.
        DbThreadPoolExecutor.getInstance().execute {
            DiscussionTodoManager.dbUpdateTodoOperationTypeSync(
                discussionId,
                todoId,
                operationType,
                TimeUtil.getCurrentTimeInMillis()
            )

            uiHandler.postDelayed({
                function?.invoke()
            }, 0)
        }
    }

    /**
     * Returns exactly three name/value maps in fixed order: delivery_id, the chat body as Gson
     * JSON, and body_type.
     */
    private fun convertChatBodyToMetadata(chatPostMessage: ChatPostMessage): List<HashMap<String, String>> {
        val list = ArrayList<HashMap<String, String>>()

        HashMap<String, String>().apply {
            this["name"] = "delivery_id"
            this["value"] = chatPostMessage.deliveryId
        }.also {
            list.add(it)
        }

        HashMap<String, String>().apply {
            this["name"] = "body"
            this["value"] = Gson().toJson(chatPostMessage.chatBody)
        }.also {
            list.add(it)
        }

        // Discussion notices are labelled "NOTICE"; any other body type uses its stringValue().
        HashMap<String, String>().apply {
            this["name"] = "body_type"
            this["value"] =
                if (BodyType.DiscussionNotice == chatPostMessage.mBodyType) "NOTICE" else chatPostMessage.mBodyType.stringValue()
        }.also {
            list.add(it)
        }

        return list
    }

    interface OnQueryLocalTodosListener {
        fun onQueryComplete(todos: ArrayList<Todo>)
    }
}
