package com.velbevan.db.service.repository

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.velbevan.db.service.dbHelper.TaskTodoDBHelper
import com.velbevan.db.service.dbHelper.TaskTodoParticipantsDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskConversation
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TaskDbRepository : W6sBaseRepository() {

    /**
     * Emits every non-recycled row, newest modify_time first; if the query or row mapping throws,
     * the error is only printed and whatever rows were read so far (possibly none) are still
     * emitted, with the cursor closed in finally.
     */
    fun queryTaskAllTabListData(): Flow<ArrayList<TaskDBData>> {
        return flow {
            val dataList = ArrayList<TaskDBData>()
            var c: Cursor? = null
            try {
                c = readableDatabase.rawQuery(
                    "select * from todos where recycled = ? order by modify_time DESC",
                    arrayOf("0")
                )
                while (c!!.moveToNext()) {
                    dataList.add(TaskTodoDBHelper.fromCursor(c))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                c?.close()
            }
            emit(dataList)
        }
    }

    /**
     * Same as the active-list query but with recycled = "1", so it returns only recycle-bin rows
     * in the same order and with the same error handling.
     */
    fun queryRecyclerTaskData(): Flow<ArrayList<TaskDBData>> {
        return flow {
            val dataList = ArrayList<TaskDBData>()
            var c: Cursor? = null
            try {
                c = readableDatabase.rawQuery(
                    "select * from todos where recycled = ? order by modify_time DESC",
                    arrayOf("1")
                )
                while (c!!.moveToNext()) {
                    dataList.add(TaskTodoDBHelper.fromCursor(c))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                c?.close()
            }
            emit(dataList)
        }
    }

    /**
     * Emits true when at least one row has this id and recycled = "1"; an unknown id, a
     * non-recycled task or a failed query all emit false.
     */
    fun isRecyclerTask(todoId: String):Flow<Boolean> {
        return flow {
            var isRecyclerTask = false
            var c: Cursor? = null
            try {
                c = readableDatabase.rawQuery(
                    "select * from todos where id = ? and recycled = ?",
                    arrayOf(todoId,"1")
                )
                while (c!!.moveToNext()) {
                    isRecyclerTask =  true
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                c?.close()
            }
            emit(isRecyclerTask)
        }
    }

    /**
     * The keyword is wrapped as "%kw%", so any topic containing it matches; "%" or "_" inside kw
     * also act as LIKE wildcards. There is no catch here, so a query error reaches the collector
     * instead of emitting a list.
     */
    fun queryTaskListByKw(kw: String): Flow<ArrayList<TaskDBData>> {
        return flow {
            val dataList = ArrayList<TaskDBData>()
            val sql = "select * from todos where topic like ? and recycled = 0 order by modify_time DESC"
            var c: Cursor? = null
            try {
                c = readableDatabase.rawQuery(sql, arrayOf("%$kw%"))
                while (c!!.moveToNext()) {
                    dataList.add(TaskTodoDBHelper.fromCursor(c))
                }
            } finally {
                c?.close()
            }
            emit(dataList)
        }
    }

    /**
     * For each id the task row and its participant rows are deleted inside one transaction. If any
     * delete throws, setTransactionSuccessful is skipped, endTransaction rolls back every delete
     * in the batch and false is emitted. An empty list commits nothing and emits true.
     */
    fun batchDelTask(todoIds: ArrayList<String>) :Flow<Boolean> {
        return flow {
            var result = true
            try {
                writableDatabase.beginTransaction()
                todoIds.forEach {
                    delTaskById(it)
                    delTaskParticipantsById(it)
                }
                writableDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
                result = false
            } finally {
                writableDatabase.endTransaction()
            }
            emit(result)
        }

    }

    /**
     * True only if at least one row was removed; an id that is not stored returns false without
     * throwing.
     */
    internal fun delTaskById(id: String):Boolean {
        val r = writableDatabase.delete("todos", "id=? ", arrayOf(id))
        return r != 0
    }

    internal fun delTaskParticipantsById(id: String):Boolean {
        val r = writableDatabase.delete("todo_participants", "todo_id=? ", arrayOf(id))
        return r != 0
    }

    /**
     * Each task row is inserted and then its participants, all in one transaction. Only an
     * exception from insertTask rolls back the batch and emits false, because
     * batchInsertParticipants catches its own errors; a failed participant insert is printed and
     * the rest of the batch still commits.
     */
    fun  batchInsertTask(dataList: ArrayList<Task>) :Flow<Boolean> {
        return flow {
            var result = true
            try {
                writableDatabase.beginTransaction()
                dataList.forEach { task ->
                    insertTask(task)
                    batchInsertParticipants(task, task.participants)
                }
                writableDatabase.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
                result = false
            } finally {
                writableDatabase.endTransaction()
            }
            emit(result)
        }
    }

    fun insertTask(task: Task):Boolean {
        val contentValues = TaskTodoDBHelper.getContentValues(task)
        // CONFLICT_REPLACE deletes any existing row that clashes on a unique key and writes this
        // one, so re-syncing a task overwrites it; insertWithOnConflict returns -1 on failure.
        val r = writableDatabase.insertWithOnConflict("todos", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
        return r != -1L
    }

    /**
     * Single-task upsert that ignores the insert result, so it emits true even when the row id is
     * -1; an exception instead propagates to the collector.
     */
    fun syncInsertTask(task: Task):Flow<Boolean> {
        return flow {
            val contentValues = TaskTodoDBHelper.getContentValues(task)
            writableDatabase.insertWithOnConflict("todos", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
            emit(true)
        }
    }

    fun batchInsertParticipants(task: Task, dataList: ArrayList<TaskParticipants>) {
        try {
            // Stops at the first participant whose insert throws; participants before it stay
            // inserted.
            dataList.forEach {
                insertParticipants(task, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun insertParticipants(task: Task, participants: TaskParticipants):Boolean {
        val contentValues = TaskTodoParticipantsDBHelper.getContentValues(task, participants)
        val r = writableDatabase.insertWithOnConflict(
            "todo_participants",
            null,
            contentValues,
            SQLiteDatabase.CONFLICT_REPLACE
        )
        return r != -1L
    }

    fun updateStar(context: Context, task: Task, value: String) :Flow<Boolean> {
        return flow {
            writableDatabase.execSQL("update todos set starred = ? where id = ?" , arrayOf(value,task.todo_id?.id!!))
            emit(true)
        }
    }

    fun updateRecycle(context: Context, todoId: String, value: String) : Flow<Boolean> {
        return flow {
            // modify_time is set to the current epoch milliseconds, so a task that was just moved
            // into or out of the recycle bin sorts first in either list.
            writableDatabase.execSQL("update todos set recycled = ? , modify_time = ? where id = ?", arrayOf(value, System.currentTimeMillis().toString(),todoId))
            emit(true)
        }

    }

    fun updateTaskTopic(todoId: String, topic: String): Flow<Boolean> {
        return flow {
            writableDatabase.execSQL("update todos set topic = ? where id = ?", arrayOf(topic, todoId))
            emit(true)
        }
    }

    /**
     * Rebuilds each flat TaskDBData row as a Task with nested id, keeper, source, conversation and
     * tags objects. A few fields change name on the way: roleStatus becomes hadFinished, roles
     * becomes selfRoles, inProgressAssigneesCount becomes inProgressCount and assigneeCompleteTime
     * becomes assigneeFinishTime. Output order matches input order, so a list sorted by
     * modify_time stays sorted.
     */
    fun generateTaskListData(taskDbTaskList: ArrayList<TaskDBData>): ArrayList<Task> {
        val taskList = ArrayList<Task>()
        taskDbTaskList.forEach {
            taskList.add(Task().apply {
                this.todo_id = Task.TaskTodoId().apply {
                    this.id = it.id
                    this.domain_id = it.domain_id
                }
                this.keeper = Task.Keeper().apply {
                    this.id = Task.Keeper.KeeperId().apply {
                        this.keeper_id = it.keeper_id
                    }
                    this.name = it.keeper_name
                    this.avatar = it.keeper_avatar
                }
                this.source = Task.Source().apply {
                    this.source_id = it.source_id
                    this.source_type = it.source_type
                    this.source_content = it.source_content
                    this.source_time = it.source_time
                    this.metadata = it.source_metadata
                }
                this.topic = it.topic
                this.description = it.description
                this.priority = it.priority
                this.attachments = it.attachments
                this.conversation = TaskConversation().apply {
                    this.id = it.conversation_id
                    this.type = it.conversation_type
                }
                this.remindTrigger = it.remind_trigger
                this.create_time = it.create_time
                this.modify_time = it.modify_time
                this.expire_time = it.expire_time
                this.complete_time = it.complete_time
                this.openness = it.openness
                this.status = it.status
                this.tags = Task.Tags().apply {
                    this.starred = it.starred
                    this.done = it.done
                    this.assigned = it.assigned
                    this.followed = it.followed
                    this.expired = it.expired
                    this.ongoing = it.ongoing
                    this.recycled = it.recycled
                    this.received = it.received
                    this.collaborated = it.collaborated
                }
                this.hasAssignee = it.hasAssignee
                this.hadFinished = it.roleStatus
                this.selfRoles = it.roles
                this.assigneesCount = it.assigneesCount
                this.inProgressCount = it.inProgressAssigneesCount
                this.assigneeFinishTime = it.assigneeCompleteTime
            })
        }
        return taskList
    }

    companion object {
        /**
         * One shared repository created when the companion object is first initialized; callers
         * use this rather than constructing their own.
         */
        val instance = TaskDbRepository()
    }

}
