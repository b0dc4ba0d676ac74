package com.velbevan.db.service.dbHelper

import android.content.ContentValues

import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.db.BaseDatabaseHelper
import com.selnotro.db.SQLiteDatabase
import com.google.gson.Gson

class TaskTodoParticipantsDBHelper : DBHelper {

    private val SQL_EXEC = "CREATE TABLE IF NOT EXISTS todo_participants ( " +
            "id text ," +
            "domain_id text ," +
            "name text ," +
            "avatar text ," +
            "create_time integer ," +
            "todo_id text ," +
            "todo_owner_id text ," +
            "todo_source text ," +
            "role text ," +
            "status text ," +
            "star_time integer ," +
            "modify_time integer ," +
            "expire_time integer ," +
            "complete_time integer ," +
            "recycled text ," +
            "recycle_time integer ," +
            "starred text , " +
            "primary key  ( id,todo_id,role ) " +
            " ) "

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_EXEC)
    }


    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only databases whose stored version is below 604 get the table; newer ones already
        // received it from onCreate.
        if (604 > oldVersion) {
            BaseDatabaseHelper.createTable(db, SQL_EXEC)
        }
    }

    companion object {
        fun getContentValues(task: Task, participants: TaskParticipants): ContentValues {
            val contentValues = ContentValues()
            val gson = Gson()
            with(contentValues) {
                put("id", participants.id?.participant_id)
                put("domain_id", participants.id?.participant_domain)
                put("name", participants.name)
                put("avatar", participants.avatar)
                put("create_time", participants.create_time)
                put("todo_id", task.todo_id?.id)
                // The value is null when the task has no keeper or the keeper has no id, leaving
                // the column empty.
                put("todo_owner_id", task.keeper?.id?.keeper_id)
                // The source object is stored as JSON text, so reading it back needs a matching
                // Gson parse.
                put("todo_source", gson.toJson(task.source))
                put("role", participants.role)
                put("status", participants.status)
                put("star_time", participants.star_time)
                put("modify_time", participants.modify_time)
                // Expire time is taken from the task, not the participant, so every participant
                // row of one task carries the same value.
                put("expire_time", task.expire_time)
                put("complete_time", participants.complete_time)
                put("recycled", participants.recycled)
                put("recycle_time", participants.recycle_time)
                put("starred", participants.starred)
            }

            return contentValues
        }
    }
}
