/*
 * Defines the schedules_attendees_ table and converts between its rows and SchedulesAttendeesData,
 * one row per attendee of a schedule. The id column carries the schedule id, and getContentValues
 * adds the logged-in user's id so that id, login_user_id and user_id together key each row.
 * fromCursor maps columns back by name and skips login_user_id. onUpgrade runs the same statement
 * as onCreate for databases older than version 490, so a schema change belongs in both.
 */
package com.velbevan.db.service.dbHelper.calendar;

import android.content.ContentValues;
import android.database.Cursor;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

public class ScheduleAttendeesDBHelper implements DBHelper {
    private static final String TAG = ScheduleAttendeesDBHelper.class.getSimpleName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append("schedules_attendees_" + " ( ");
        builder.append("id" + " text ,");
        builder.append("login_user_id" + " text ,");
        builder.append("domain_id" + " text ,");

        builder.append("user_id" + " text ,");
        builder.append("username" + " text ,");
        builder.append("name" + " text ,");
        builder.append("avatar" + " text ,");
        builder.append("status" + " text ,");

        // Keying on schedule id, login user and attendee user id lets each attendee appear once
        // per schedule for each logged-in user.
        builder.append(" primary key  ( ");
        builder.append("id" + "," + "login_user_id" + "," + "user_id" + " )  ) ");

        String sql = builder.toString();

        Logger.i(TAG, "SQL = " + sql);

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when upgrading from below 490, for example from 300; IF NOT EXISTS makes it do
        // nothing when the table already exists.
        if (490 > oldVersion) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE IF NOT EXISTS ");
            builder.append("schedules_attendees_" + " ( ");
            builder.append("id" + " text ,");
            builder.append("login_user_id" + " text ,");
            builder.append("domain_id" + " text ,");

            builder.append("user_id" + " text ,");
            builder.append("username" + " text ,");
            builder.append("name" + " text ,");
            builder.append("avatar" + " text ,");
            builder.append("status" + " text ,");

            builder.append(" primary key  ( ");
            builder.append("id" + "," + "login_user_id" + "," + "user_id" + " )  ) ");

            String sql = builder.toString();

            db.execSQL(sql);
        }
    }

    /**
     * Returns a new object for the cursor's current row, never null; any column missing from the
     * cursor leaves its field unset.
     */
    public static SchedulesAttendeesData fromCursor(Cursor cursor) {
        SchedulesAttendeesData schedulesAttendeesData = new SchedulesAttendeesData();
        // The id column is read into scheduleId, matching getContentValues, which writes
        // scheduleId into id.
        int index = cursor.getColumnIndex("id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            schedulesAttendeesData.scheduleId = strVal;
        }

        index = cursor.getColumnIndex("domain_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            schedulesAttendeesData.domainId = strVal;
        }

        index = cursor.getColumnIndex("user_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            schedulesAttendeesData.userId = strVal;
        }

        index = cursor.getColumnIndex("username");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            schedulesAttendeesData.username = strVal;
        }
        index = cursor.getColumnIndex("name");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            schedulesAttendeesData.name = strVal;
        }

        index = cursor.getColumnIndex("status");
        // status is stored and read back as plain text, with no conversion in either direction.
        if (-1 != index) {
            String strVal = cursor.getString(index);
            schedulesAttendeesData.status = strVal;
        }
        index = cursor.getColumnIndex("avatar");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            schedulesAttendeesData.avatar = strVal;
        }
        return schedulesAttendeesData;
    }

    public static ContentValues getContentValues(SchedulesAttendeesData schedulesAttendeesData) {
        ContentValues values = new ContentValues();
        // login_user_id comes from LoginUserInfo, not from the attendee data, which ties the row
        // to the user logged in when it is built.
        values.put("login_user_id", LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
        values.put("id", schedulesAttendeesData.scheduleId);
        values.put("domain_id", schedulesAttendeesData.domainId);
        values.put("user_id", schedulesAttendeesData.userId);
        values.put("username", schedulesAttendeesData.username);
        values.put("name", schedulesAttendeesData.name);
        values.put("status", schedulesAttendeesData.status);
        values.put("avatar", schedulesAttendeesData.avatar);
        return values;
    }
}
