package com.velbevan.db.service.repository

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.DiscussionTodoDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo

object DiscussionTodoRepository : W6sBaseRepository() {

    /**
     * Local status is merged before the transaction opens, so the merged values are what gets
     * written. Any throwable is printed and swallowed. setTransactionSuccessful is then skipped,
     * so the whole batch rolls back and the caller sees no error.
     */
    fun batchInsertTodos(discussionId: String, todos: ArrayList<Todo> ) {
        syncTodosLocalStatus(discussionId, todos)

        val db = writableDatabase

        try {
            db.beginTransaction()

            todos.forEach {
                insertOrUpdateTodo(discussionId, it)
            }

            db.setTransactionSuccessful()

        }catch (e: Throwable){
            e.printStackTrace()

        } finally {
            db.endTransaction()
        }
    }

    private fun syncTodosLocalStatus(discId: String, todos: ArrayList<Todo>) {
        val localTodos = queryLocalTodos(discId)

        todos.forEach {
            val localTodo = localTodos.find { lt -> lt.todoId.id == it.todoId.id}
            if (localTodo != null) {
                syncTodoStatus(it, localTodo)
            }
        }

    }

    private fun syncTodoStatus(todo:Todo, localTodo: Todo) {
        todo.operationType = localTodo.operationType
        todo.operationTime = localTodo.operationTime
        todo.createTime = localTodo.createTime
    }

    private fun syncTodoLocalStatus(discId: String, todo: Todo) {
        val localTodo = queryTodoByTodoId(discId, todo.todoId.id)

        if (localTodo != null) {
            syncTodoStatus(todo, localTodo)
        }

    }

    fun insertOrUpdateTodoCheckSyncLocal(discussionId: String, todo: Todo) {
        syncTodoLocalStatus(discussionId, todo)

        insertOrUpdateTodo(discussionId, todo)
    }

    fun insertOrUpdateTodo(discussionId: String, todo: Todo) {
        val db = writableDatabase

        db.insertWithOnConflict("discussion_todo_", null, DiscussionTodoDBHelper.getContentValues(discussionId, todo), SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun updateTodoOperationType(discussionId: String, todoId: String, operationType: Int, operationTime: Long) {
        val db = writableDatabase

        val sql = "update discussion_todo_ set operation_type = ?, operation_time = ? where chat_id = ? and todo_id  = ? and operation_type != ?"
        db.execSQL(sql, arrayOf(operationType, operationTime, discussionId, todoId, 3))
    }

    fun deleteTodo(discussionId: String, todoId: String) {

        val db = writableDatabase

        val sql = "delete from discussion_todo_ where chat_id = ? and todo_id=?"
        db.execSQL(sql, arrayOf(discussionId, todoId))
    }

    fun deleteTodos(discussionId: String, todoIds: List<String>) {

        val db = writableDatabase

        // The query gets one ? per id. For ids ["a", "b"] this builds "?,?" with args
        // [discussionId, "a", "b"], so chat_id stays the first bound value.
        val placeholders = todoIds.joinToString(",") { "?" }
        val sql = "delete from discussion_todo_ where chat_id = ? and todo_id in ($placeholders)"
        val args = listOf(discussionId) + todoIds
        db.execSQL(sql, args.toTypedArray())
    }

    fun queryLocalTodos(chatId: String): ArrayList<Todo> {

        val db = writableDatabase

        val list = arrayListOf<Todo>()

        val sql = "select * from discussion_todo_ where chat_id = ?"

        db.rawQuery(sql, arrayOf(chatId)).use { cursor ->
            while (cursor != null && cursor.moveToNext()) {
                list.add(DiscussionTodoDBHelper.fromCursor(cursor))
            }
        }

        return list
    }

    fun queryLocalDisplayTodos(chatId: String): ArrayList<Todo> {

        val db = writableDatabase

        val list = arrayListOf<Todo>()

        // Returns only rows whose operation_type is 0 or 1, whereas queryLocalTodos returns every
        // row of the chat.
        val sql = "select * from discussion_todo_ where chat_id = ? and operation_type in (0, 1)"

        db.rawQuery(sql, arrayOf(chatId)).use { cursor ->
            while (cursor != null && cursor.moveToNext()) {
                list.add(DiscussionTodoDBHelper.fromCursor(cursor))
            }
        }

        return list
    }

    fun queryTodoByTodoId(chatId: String, todoId: String): Todo? {

        val db = writableDatabase

        val sql = "select * from discussion_todo_ where chat_id = ? and todo_id=?"

        db.rawQuery(sql, arrayOf(chatId, todoId)).use { cursor ->
            while (cursor != null && cursor.moveToFirst()) {
                return DiscussionTodoDBHelper.fromCursor(cursor)
            }
        }

        return null
    }

    fun queryNoticeTodosByChatId(chatId: String, beforeCreateTime: Long): List<Todo> {

        val db = writableDatabase

        val list = arrayListOf<Todo>()

        val sql = "select * from discussion_todo_ where chat_id = ? and create_time < ?"

        db.rawQuery(sql, arrayOf(chatId, beforeCreateTime.toString())).use { cursor ->
            while (cursor != null && cursor.moveToNext()) {
                val todo = DiscussionTodoDBHelper.fromCursor(cursor)
                // After the SQL filter on chat and create_time, a row is kept only when its source
                // id equals this chat id and its source type is notice, in any letter case.
                if (chatId == todo.source.sourceId && "notice".equals(todo.source.sourceType, ignoreCase = true)) {
                    list.add(todo)
                }
            }
        }

        return list
    }

    fun queryTodoBySourceId(chatId: String, sourceId: String): Todo? {

        val db = writableDatabase

        val sql = "select * from discussion_todo_ where chat_id = ?"

        db.rawQuery(sql, arrayOf(chatId)).use { cursor ->

            while (cursor != null && cursor.moveToNext()) {

                val todo = DiscussionTodoDBHelper.fromCursor(cursor)

                if (sourceId == todo.source.sourceId) {

                    return todo
                }

            }

        }

        return null
    }
}
