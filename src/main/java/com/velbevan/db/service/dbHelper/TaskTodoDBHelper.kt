package com.velbevan.db.service.dbHelper

import android.content.ContentValues
import android.database.Cursor
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData
import com.selnotro.db.BaseDatabaseHelper
import com.selnotro.db.SQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.w6s.model.bing.BingAttachment
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.base.BasicApplication

class TaskTodoDBHelper : DBHelper{

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_EXEC)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
       // Databases created before version 604 lack this table. IF NOT EXISTS keeps the statement
       // harmless when the table already exists.
       if (oldVersion < 604) {
           BaseDatabaseHelper.createTable(db, SQL_EXEC)
       }
    }

    companion object {

        /**
         * The id column is the primary key, so there is one row per task id. The starred,
         * recycled, hasAssignee, role_status and t_ prefixed columns hold flags that fromCursor
         * turns back into booleans.
         */
        private val SQL_EXEC = "CREATE TABLE IF NOT EXISTS todos (" +
                " id text " +
                ",domain_id text " +
                ",keeper_id text " +
                ",keeper_name text " +
                ",keeper_avatar text " +
                ",source_id text " +
                ",source_type text " +
                ",source_content text " +
                ",source_name text " +
                ",source_metadata text " +
                ",create_time integer " +
                ",modify_time integer " +
                ",conversation_id text " +
                ",conversation_type text " +
                ",topic text " +
                ",description text " +
                ",priority text " +
                ",attachments text " +
                ",remind_trigger text " +
                ",expire_time integer " +
                ",openness text " +
                ",complete_time integer " +
                ",status text " +
                ",starred text " +
                ",t_doned text " +
                ",t_expired text " +
                ",recycled text " +
                ",t_ongoing text " +
                ",t_received text " +
                ",t_assigned text " +
                ",t_followed text " +
                ",t_collaborated text " +
                ",roles text " +
                ",hasAssignee text " +
                ",role_status text " +
                ",assignees_count integer " +
                ",in_progress_assignees_count integer " +
                ",assignee_complete_time integer " +
                ", primary key  ( id ) " +
                " ) "

        /**
         * Each column is looked up by name and skipped when the cursor lacks it (index -1). A
         * query that projects only some columns therefore leaves the other TaskDBData fields at
         * their defaults.
         */
        fun fromCursor(cursor: Cursor): TaskDBData {
            var data = TaskDBData()
            var index = cursor.getColumnIndex("id")
            if (index != -1) data.id = cursor.getString(index)

            index = cursor.getColumnIndex("domain_id")
            if (index != -1) data.domain_id = cursor.getString(index)

            index = cursor.getColumnIndex("keeper_id")
            if (index != -1) data.keeper_id = cursor.getString(index)

            index = cursor.getColumnIndex("keeper_name")
            if (index != -1) data.keeper_name = cursor.getString(index)

            index = cursor.getColumnIndex("keeper_avatar")
            if (index != -1) data.keeper_avatar = cursor.getString(index)

            index = cursor.getColumnIndex("source_id")
            if (index != -1) data.source_id = cursor.getString(index)

            index = cursor.getColumnIndex("source_type")
            if (index != -1) data.source_type = cursor.getString(index)

            index = cursor.getColumnIndex("source_content")
            if (index != -1) data.source_content = cursor.getString(index)

            // The source_name column carries the source time as a number. getContentValues writes
            // task.source?.source_time into it, so both sides must change together.
            index = cursor.getColumnIndex("source_name")
            if (index != -1) data.source_time = cursor.getLong(index)

            index = cursor.getColumnIndex("source_metadata")
            if (index != -1) {
                val json = cursor.getString(index)
                // Empty text leaves source_metadata at its default. A missing metadata list is
                // written by Gson as the text null, which fromJson reads back as null.
                if (json.isNotEmpty()) {
                    val gson = Gson()
                    val type = object : TypeToken<ArrayList<Task.Source.Metadata>>() {}.type
                    data.source_metadata = gson.fromJson(json, type)
                }
            }

            index = cursor.getColumnIndex("create_time")
            if (index != -1) data.create_time = cursor.getLong(index)

            index = cursor.getColumnIndex("modify_time")
            if (index != -1) data.modify_time = cursor.getLong(index)

            index = cursor.getColumnIndex("conversation_id")
            if (index != -1) data.conversation_id = cursor.getString(index)

            index = cursor.getColumnIndex("conversation_type")
            if (index != -1) data.conversation_type = cursor.getString(index)

            index = cursor.getColumnIndex("topic")
            if (index != -1) data.topic = cursor.getString(index)

            index = cursor.getColumnIndex("description")
            if (index != -1) data.description = cursor.getString(index)

            index = cursor.getColumnIndex("priority")
            if (index != -1) data.priority = cursor.getString(index)

            index = cursor.getColumnIndex("attachments")
            // This column is written by gson.toJson, so a task with no attachment list is stored
            // as the text null and reads back as null.
            if (index != -1) {
                val json = cursor.getString(index)
                val gson = Gson()
                val type = object : TypeToken<ArrayList<BingAttachment>>() {}.type
                data.attachments = gson.fromJson(json, type)
            }

            index = cursor.getColumnIndex("remind_trigger")
            if (index != -1) data.remind_trigger = cursor.getLong(index)

            index = cursor.getColumnIndex("expire_time")
            if (index != -1) data.expire_time = cursor.getLong(index)

            index = cursor.getColumnIndex("openness")
            // A Boolean written through ContentValues comes back as the text 1, and the literal
            // text true is also accepted. The second check is case-sensitive, so 1 gives true,
            // true gives true, while 0 or TRUE give false.
            if (index != -1) data.openness = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("complete_time")
            if (index != -1) data.complete_time = cursor.getLong(index)

            index = cursor.getColumnIndex("status")
            if (index != -1) data.status = cursor.getString(index)

            index = cursor.getColumnIndex("starred")
            if (index != -1) data.starred = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("t_doned")
            if (index != -1) data.done = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("t_expired")
            if (index != -1) data.expired = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("recycled")
            if (index != -1) data.recycled = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("t_ongoing")
            if (index != -1) data.ongoing = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("t_received")
            if (index != -1) data.received = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("t_assigned")
            if (index != -1) data.assigned = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("t_followed")
            if (index != -1) data.followed = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("t_collaborated")
            if (index != -1) data.collaborated = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("roles")
            // This holds the JSON array of role names that getContentValues writes from
            // task.selfRoles.
            if (index != -1) {
                val json = cursor.getString(index)
                val gson = Gson()
                val type = object : TypeToken<java.util.ArrayList<String>>() {}.type
                data.roles = gson.fromJson(json, type)
            }

            index = cursor.getColumnIndex("hasAssignee")
            // This is true when the task had at least one assignee at the time the row was
            // written.
            if (index != -1) data.hasAssignee = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("role_status")
            // The value is hasFinishTask as computed for the user who was logged in when the row
            // was written.
            if (index != -1) data.roleStatus = cursor.getString(index).equals("1", true) || cursor.getString(index).equals("true")

            index = cursor.getColumnIndex("assignees_count")
            if (index != -1) data.assigneesCount = cursor.getInt(index)

            index = cursor.getColumnIndex("in_progress_assignees_count")
            if (index != -1) data.inProgressAssigneesCount = cursor.getInt(index)

            index = cursor.getColumnIndex("assignee_complete_time")
            if (index != -1) data.assigneeCompleteTime = cursor.getLong(index)


            return data
        }

        fun getContentValues(task: Task): ContentValues {
            val values = ContentValues()
            val gson = Gson()

            values.put("id", task.todo_id?.id)
            values.put("domain_id", task.todo_id?.domain_id)
            values.put("keeper_id", task.keeper?.id?.keeper_id)
            values.put("keeper_name", task.keeper?.name)
            values.put("keeper_avatar", task.keeper?.avatar)
            values.put("source_id", task.source?.source_id)
            values.put("source_type", task.source?.source_type)
            values.put("source_content", task.source?.source_content)
            values.put("source_name", task.source?.source_time)
            // Lists are serialised with Gson, and a null list becomes the text null, which
            // fromCursor turns back into null.
            values.put("source_metadata", gson.toJson(task.source?.metadata))
            values.put("create_time", task.create_time)
            values.put("modify_time", task.modify_time)
            values.put("conversation_id", task.conversation?.id)
            values.put("conversation_type", task.conversation?.type)
            values.put("topic", task.topic)
            values.put("description", task.description)
            values.put("priority", task.priority)
            values.put("attachments", gson.toJson(task.attachments))
            values.put("remind_trigger", task.remindTrigger)
            values.put("expire_time", task.expire_time)
            values.put("openness", task.openness)
            values.put("complete_time", task.complete_time)
            values.put("status", task.status)
            values.put("starred", task.tags?.starred)
            values.put("t_doned", task.tags?.done)
            values.put("t_expired", task.tags?.expired)
            values.put("recycled", task.tags?.recycled)
            values.put("t_ongoing", task.tags?.ongoing)
            values.put("t_received", task.tags?.received)
            values.put("t_assigned", task.tags?.assigned)
            values.put("t_followed", task.tags?.followed)
            values.put("t_collaborated", task.tags?.collaborated)
            values.put("roles", gson.toJson(task.selfRoles))
            // This is stored as a Boolean, which fromCursor reads back as the text 1 or 0.
            values.put("hasAssignee", task.assignees.size > 0)
            // The next values and role_status depend on the logged-in user. The same task written
            // under another login can yield a different role_status and assignee_complete_time.
            values.put("role_status", hasFinishTask(task))
            values.put("assignees_count", task.assignees.size)
            values.put("in_progress_assignees_count", task.in_progress_participants.size)
            values.put("assignee_complete_time", assigneeCompleteTaskTime(task))

            return values
        }
    }

}

/**
 * Tells whether the task counts as finished for the logged-in user. When selfRoles contains
 * assigner, the task's own status alone decides the result. Otherwise, the user's own participant
 * entry must have status completed and a role other than assigner. For example, a non-assigner
 * whose entry is completed gives true. If only other participants have completed, no entry matches
 * and the result is false.
 */
fun hasFinishTask(task: Task): Boolean  {
    val userId = LoginUserInfo.getInstance().getLoginUserId(BasicApplication.application)

    if (task.selfRoles.contains("assigner"))  {
        return task.status.equals("completed")
    }

    for (item in task.participants) {
        if (item.id?.participant_id.equals(userId) && item.status.equals("completed") && item.role != "assigner") {
            return true
        }
    }

    return false
}


/**
 * Returns a completion time for the logged-in user. For an assigner of a completed task, it is the
 * task's complete_time. Otherwise, it is the complete_time of the user's own completed,
 * non-assigner participant entry, or else 0. Unlike hasFinishTask, an assigner of an unfinished
 * task still falls through to the participant scan.
 */
fun assigneeCompleteTaskTime(task: Task): Long {
    val userId = LoginUserInfo.getInstance().getLoginUserId(BasicApplication.application)
    if (task.selfRoles.contains("assigner") && task.status.equals("completed")) {
        return task.complete_time
    }
    for (item in task.participants) {
        if (item.id?.participant_id.equals(userId) && item.status.equals("completed") && item.role != "assigner") {
            return item.complete_time
        }
    }

    // A value of 0 means that no completion time was found for this user.
    return 0L
}
