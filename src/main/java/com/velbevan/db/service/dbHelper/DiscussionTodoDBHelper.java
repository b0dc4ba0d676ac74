package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoKeeper;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoOwner;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoSource;
import com.selnotro.db.SQLiteDatabase;
import com.google.gson.Gson;

/**
 *  版本号 601 开启
 */
public class DiscussionTodoDBHelper implements DBHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "";

        sql += "CREATE TABLE IF NOT EXISTS discussion_todo_ (";
        sql += " chat_id text ";
        sql += ",todo_id text ";
        sql += ",domain_id text ";
        sql += ",keeper text ";
        sql += ",owner text ";
        sql += ",source text ";
        sql += ",disabled integer ";
        sql += ",create_time integer ";
        sql += ",modify_time integer ";

        sql += ",operation_type integer ";
        sql += ",operation_time integer ";
        sql += ",done_count integer ";

        // ext 1 2 3
        sql += ",extension1_ blob ";
        sql += ",extension2_ blob ";
        sql += ",extension3_ blob ";

        sql += ", primary key ";
        sql += " ( chat_id,todo_id ) ";
        sql += " ) ";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onCreate uses IF NOT EXISTS, so reusing it does nothing when the table already exists.
        // For example, oldVersion 600 creates the table, and 601 or later skips this step.
        if(601 > oldVersion) {
            onCreate(db);
        }
    }

    public static Todo fromCursor(Cursor cursor) {
        Todo todo = new Todo();

        int chatIdIndex = cursor.getColumnIndex("chat_id");
        if(-1 != chatIdIndex) {
            todo.setChatId(cursor.getString(chatIdIndex));
        }

        // todo id
        int todoIdIndex = cursor.getColumnIndex("todo_id");
        if(-1 != todoIdIndex) {
            todo.getTodoId().setId(cursor.getString(todoIdIndex));
        }

        int domainIdIndex = cursor.getColumnIndex("domain_id");
        if(-1 != domainIdIndex) {
            todo.getTodoId().setDomainId(cursor.getString(domainIdIndex));
        }

        // keeper
        int keeperIndex = cursor.getColumnIndex("keeper");
        if(-1 != keeperIndex) {
            String keeperJSON = cursor.getString(keeperIndex);
            TodoKeeper todoKeeper = new Gson().fromJson(keeperJSON, TodoKeeper.class);
            if(null != todoKeeper) {
                todo.setKeeper(todoKeeper);
            }
        }

        // owner
        int ownerIndex = cursor.getColumnIndex("owner");
        if(-1 != ownerIndex) {
            String ownerJSON = cursor.getString(ownerIndex);
            TodoOwner todoOwner = new Gson().fromJson(ownerJSON, TodoOwner.class);
            if(null != todoOwner) {
                todo.setOwner(todoOwner);
            }
        }

        // source
        int sourceIndex = cursor.getColumnIndex("source");
        if(-1 != sourceIndex) {
            String sourceJSON = cursor.getString(sourceIndex);
            TodoSource todoSource = new Gson().fromJson(sourceJSON, TodoSource.class);
            if(null != todoSource) {
                todo.setSource(todoSource);
            }
        }

        // disabled, stored as 1/0 by getContentValues
        int disabledIndex = cursor.getColumnIndex("disabled");
        if(-1 != disabledIndex) {
            String disabledStr = cursor.getString(disabledIndex);
            // Accepts "true" in any letter case or "1"; a null column, "0" or "false" all give
            // false.
            boolean disabled = "true".equalsIgnoreCase(disabledStr) || "1".equals(disabledStr);
            todo.setDisabled(disabled);
        }

        // create time
        int createTimeIndex = cursor.getColumnIndex("create_time");
        if(-1 != createTimeIndex) {
            todo.setCreateTime(cursor.getLong(createTimeIndex));
        }

        // modify time
        int modifyTimeIndex = cursor.getColumnIndex("modify_time");
        if(-1 != modifyTimeIndex) {
            todo.setModifyTime(cursor.getLong(modifyTimeIndex));
        }

        // operation type
        int operationTypeIndex = cursor.getColumnIndex("operation_type");
        if(-1 != operationTypeIndex) {
            todo.setOperationType(cursor.getInt(operationTypeIndex));
        }

        // operation time
        int operationTimeIndex = cursor.getColumnIndex("operation_time");
        if(-1 != operationTimeIndex) {
            todo.setOperationTime(cursor.getLong(operationTimeIndex));
        }

        // done count
        int doneCountIndex = cursor.getColumnIndex("done_count");
        if(-1 != doneCountIndex) {
            todo.setDoneCount(cursor.getInt(doneCountIndex));
        }

        return todo;
    }

    public static ContentValues getContentValues(String chatId, Todo todo) {
        ContentValues cv = new ContentValues();

        cv.put("chat_id", chatId);
        cv.put("todo_id", todo.getTodoId().getId());
        cv.put("domain_id", todo.getTodoId().getDomainId());

        // owner
        cv.put("owner", new Gson().toJson(todo.getOwner()));

        // keeper
        cv.put("keeper", new Gson().toJson(todo.getKeeper()));

        // source
        cv.put("source", new Gson().toJson(todo.getSource()));

        // disabled
        cv.put("disabled", todo.getDisabled());

        // create time
        cv.put("create_time", todo.getCreateTime());

        // modified time
        cv.put("modify_time", todo.getModifyTime());

        // operation type
        cv.put("operation_type", todo.getOperationType());

        // operation time
        cv.put("operation_time", todo.getOperationTime());

        // done count
        cv.put("done_count", todo.getDoneCount());

        return cv;
    }
}
