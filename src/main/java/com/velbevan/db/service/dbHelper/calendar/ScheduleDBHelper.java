/*
 * Maps calendar schedule records to and from a local SQLite table that stores one row per schedule
 * for each logged-in user. onCreate and onUpgrade create the table; getContentValues flattens a
 * SchedulesListData, including its owner and reminder sub-objects, into column values for writing;
 * fromCursor rebuilds the object from a query row. Owner and reminder fields live in prefixed
 * columns of the same row, while the attachment and exclusion lists are stored as Gson JSON
 * strings. The column names used by the two mapping methods must match the CREATE statement, or
 * reads will silently skip the column.
 */
package com.velbevan.db.service.dbHelper.calendar;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesOwnerData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesReminderData;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.db.SQLiteDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.w6s.W6sKt;

import java.util.List;

/**
 * Implements the DBHelper create and upgrade callbacks and also provides static row-mapping
 * helpers that callers use without an instance.
 */
public class ScheduleDBHelper implements DBHelper {
    private static final String TAG = "ScheduleDBHelper";

    /**
     * Used directly as the table name in the CREATE statement.
     */
    private static final String SCHEDULES_NAME = "schedules_";

    /**
     * The composite key (id, login_user_id) lets the same schedule id exist once for each
     * signed-in account, so an insert-or-replace keyed on it only overwrites the current user's
     * copy.
     */
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS " + SCHEDULES_NAME + " ( "
            + "id" + " text ,"
            + "login_user_id" + " text ,"
            + "begin_time" + " integer ,"
            + "span_days" + " integer ,"
            + "end_time" + " integer ,"
            + "begin_date" + " integer ,"
            + "end_date" + " integer ,"
            + "create_time" + " integer ,"
            + "modify_time" + " integer ,"
            + "refresh_time" + " integer ,"
            + "remind" + " integer ,"
            + "remind_before_seconds" + " integer ,"
            + "calendar_id" + " text ,"
            + "summary" + " text ,"
            + "schedule_id" + " text ,"
            + "owner_domain_id" + " text ,"
            + "owner_username" + " text ,"
            + "owner_name" + " text ,"
            + "owner_user_id" + " text ,"
            + "owner_operator" + " text ,"
            + "owner_avatar" + " text ,"
            + "domain_id" + " text ,"
            + "user_id" + " text ,"
            + "username" + " text ,"
            + "name" + " text ,"
            + "status" + " text ,"
            + "full_time" + " integer ,"
            + "description" + " text ,"
            + "location" + " text ,"
            + "disabled" + " integer ,"
            + "excludes" + " blob ,"
            + "attachments" + " blob ,"
            + "repeat_type" + " text ,"
            + "discussion_id" + " text , primary key  ( "
            + "id" + "," + "login_user_id" + " )  ) ";


    /**
     * Logs the statement before running it so the schema can be seen in logs when creation fails.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        Logger.i(TAG, "SQL = " + CREATE);
        database.execSQL(CREATE);
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Databases older than version 490 get the table on upgrade; because CREATE uses IF NOT
        // EXISTS, running it on a database that already has the table does nothing.
        if (oldVersion < 490) {
            database.execSQL(CREATE);
        }
    }


    /**
     * Builds a SchedulesListData from the cursor's current row; the caller must already have moved
     * the cursor to a valid row.
     */
    public static SchedulesListData fromCursor(Cursor cursor) {
        SchedulesListData schedulesListData = new SchedulesListData();

        // Each column is read only when getColumnIndex finds it, so a query that selects only some
        // columns still works and leaves the other fields at their defaults.
        int index = cursor.getColumnIndex("id");
        if (-1 != index) {
            schedulesListData.id = cursor.getString(index);
        }

        index = cursor.getColumnIndex("schedule_id");
        if (-1 != index) {
            schedulesListData.scheduleId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("span_days");
        if (-1 != index) {
            schedulesListData.spanDays = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("begin_time");
        if (-1 != index) {
            schedulesListData.beginTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("end_time");
        if (-1 != index) {
            schedulesListData.endTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("begin_date");
        if (-1 != index) {
            schedulesListData.beginDate = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("end_date");
        if (-1 != index) {
            schedulesListData.endDate = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("create_time");
        if (-1 != index) {
            schedulesListData.createTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("modify_time");
        if (-1 != index) {
            schedulesListData.modifyTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("refresh_time");
        if (-1 != index) {
            schedulesListData.refreshTime = cursor.getLong(index);
        }

        index = cursor.getColumnIndex("repeat_type");
        if (-1 != index) {
            schedulesListData.repeatType = cursor.getString(index);
        }

        index = cursor.getColumnIndex("discussion_id");
        if (-1 != index) {
            schedulesListData.discussionId = cursor.getString(index);
        }

        // A reminder object is always attached, even when neither reminder column is in the
        // projection, so callers get an object with default values rather than null.
        SchedulesReminderData schedulesReminderData = new SchedulesReminderData();

        index = cursor.getColumnIndex("remind");
        if (-1 != index) {
            // The stored integer is turned back into the model's value by
            // SchedulesListData.valueOf, and the same conversion is used for full_time and
            // disabled further down.
            schedulesReminderData.remind = SchedulesListData.valueOf(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("remind_before_seconds");
        if (-1 != index) {
            schedulesReminderData.remindBeforeSeconds = cursor.getInt(index);
        }

        schedulesListData.reminder = schedulesReminderData;

        // The list is kept as JSON text. A null or empty value leaves excludes unset; the text
        // "null" written for a null list parses back to null.
        index = cursor.getColumnIndex("excludes");
        if(-1 != index) {
            String excludesStr = cursor.getString(index);
            if(!TextUtils.isEmpty(excludesStr)) {
                schedulesListData.excludes = new Gson().fromJson(excludesStr, new TypeToken<List<ExcludeBaseData>>() {
                }.getType());
            }
        }

        index = cursor.getColumnIndex("calendar_id");
        if (-1 != index) {
            schedulesListData.calendarId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("summary");
        if (-1 != index) {
            schedulesListData.summary = cursor.getString(index);
        }


        // Owner fields sit in owner_-prefixed columns of the same row, and a fresh owner object is
        // always attached, just as for the reminder.
        SchedulesOwnerData schedulesOwnerData = new SchedulesOwnerData();

        index = cursor.getColumnIndex("owner_domain_id");
        if (-1 != index) {
            schedulesOwnerData.domainId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("owner_username");
        if (-1 != index) {
            schedulesOwnerData.username = cursor.getString(index);
        }

        index = cursor.getColumnIndex("owner_name");
        if (-1 != index) {
            schedulesOwnerData.name = cursor.getString(index);
        }

        index = cursor.getColumnIndex("owner_user_id");
        if (-1 != index) {
            schedulesOwnerData.userId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("owner_operator");
        if (-1 != index) {
            schedulesOwnerData.operator = cursor.getString(index);
        }

        schedulesListData.ownerData = schedulesOwnerData;

        index = cursor.getColumnIndex("domain_id");
        if (-1 != index) {
            schedulesListData.domainId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("user_id");
        if (-1 != index) {
            schedulesListData.userId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("username");
        if (-1 != index) {
            schedulesListData.username = cursor.getString(index);
        }

        index = cursor.getColumnIndex("name");
        if (-1 != index) {
            schedulesListData.name = cursor.getString(index);
        }

        index = cursor.getColumnIndex("status");
        if (-1 != index) {
            schedulesListData.status = cursor.getString(index);
        }

        index = cursor.getColumnIndex("full_time");
        if (-1 != index) {
            // Same integer-to-value conversion as remind above.
            schedulesListData.fullTime = SchedulesListData.valueOf(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("disabled");
        if (-1 != index) {
            schedulesListData.disabled = SchedulesListData.valueOf(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("description");
        if (-1 != index) {
            schedulesListData.description = cursor.getString(index);
        }

        index = cursor.getColumnIndex("location");
        if (-1 != index) {
            schedulesListData.location = cursor.getString(index);
        }

        // Decoded the same way as excludes, but into SchedulesAttachmentsData elements.
        index = cursor.getColumnIndex("attachments");
        if(-1 != index) {
            String attachmentstr = cursor.getString(index);
            if(!TextUtils.isEmpty(attachmentstr)) {
                schedulesListData.attachments = new Gson().fromJson(attachmentstr, new TypeToken<List<SchedulesAttachmentsData>>() {
                }.getType());
            }
        }


        return schedulesListData;
    }


    /**
     * Builds the column values for inserting or updating one schedule row, mirroring the columns
     * fromCursor reads back. When changeRefreshTime is false, refresh_time is left out, so an
     * update keeps the stored value and a new insert leaves it null.
     */
    public static ContentValues getContentValues(SchedulesListData schedulesListData, boolean changeRefreshTime) {
        ContentValues cv = new ContentValues();
        // The row's owner key comes from the currently logged-in user rather than from the
        // schedule object, so the caller must write while the intended account is signed in.
        cv.put("login_user_id", LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
        cv.put("id", schedulesListData.id);
        cv.put("schedule_id", schedulesListData.scheduleId);
        cv.put("span_days", schedulesListData.spanDays);
        cv.put("begin_time", schedulesListData.beginTime);
        cv.put("end_time", schedulesListData.endTime);
        cv.put("begin_date", schedulesListData.beginDate);
        cv.put("end_date", schedulesListData.endDate);
        cv.put("create_time", schedulesListData.createTime);
        cv.put("modify_time", schedulesListData.modifyTime);
        if(changeRefreshTime) {
            // Stamps the current time in milliseconds, marking when this copy was last refreshed.
            cv.put("refresh_time", TimeUtil.getCurrentTimeInMillis());
        }
        cv.put("calendar_id", schedulesListData.calendarId);
        cv.put("summary", schedulesListData.summary);
        cv.put("repeat_type", schedulesListData.repeatType);
        cv.put("discussion_id", schedulesListData.discussionId);

        SchedulesOwnerData schedulesOwnerData = schedulesListData.ownerData;
        // With no owner object, the owner columns are left out entirely. An update then keeps
        // their old values instead of clearing them.
        if(null != schedulesOwnerData) {
            cv.put("owner_domain_id", schedulesOwnerData.domainId);
            cv.put("owner_username", schedulesListData.ownerData.username);
            cv.put("owner_name", schedulesListData.ownerData.name);
            cv.put("owner_user_id", schedulesListData.ownerData.userId);
            cv.put("owner_operator", schedulesListData.ownerData.operator);
        }

        SchedulesReminderData schedulesReminderData = schedulesListData.reminder;
        // Same rule as the owner: a null reminder leaves remind and remind_before_seconds
        // untouched on update.
        if(null != schedulesReminderData) {
            cv.put("remind", schedulesReminderData.remind);
            cv.put("remind_before_seconds", schedulesListData.reminder.remindBeforeSeconds);
        }

        cv.put("domain_id", schedulesListData.domainId);
        cv.put("user_id", schedulesListData.userId);
        cv.put("username", schedulesListData.username);
        cv.put("name", schedulesListData.name);
        cv.put("status", schedulesListData.status);
        cv.put("full_time", schedulesListData.fullTime);
        cv.put("description", schedulesListData.description);
        cv.put("location", schedulesListData.location);
        cv.put("disabled", schedulesListData.disabled);
        // Gson turns a null list into the text "null" and an empty list into "[]", so this column
        // is never left out. fromCursor turns these back into null and an empty list.
        cv.put("attachments", new Gson().toJson(schedulesListData.attachments));
        // Serialized the same way as attachments. It must stay paired with the
        // List<ExcludeBaseData> type used when reading.
        cv.put("excludes", new Gson().toJson(schedulesListData.excludes));

        return cv;
    }


}
