/*
 * Defines the calendars_ table and converts between its rows and CalendarDetailData. onCreate and
 * onUpgrade issue the same CREATE TABLE IF NOT EXISTS statement, so a schema change has to be made
 * in both. getContentValues stamps each row with the logged-in user's id and a refresh time.
 * fromCursor reads back whichever columns the cursor holds, gathering the owner columns into a
 * CalendarOwnerData while also copying the owner's user id and name onto the calendar itself.
 * Keying on calendar_id plus user_id stores the same calendar once per logged-in user.
 */
package com.velbevan.db.service.dbHelper.calendar;

import android.content.ContentValues;
import android.database.Cursor;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarOwnerData;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

public class CalendarDBHelper implements DBHelper {
    private static final String TAG = CalendarDBHelper.class.getSimpleName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append("calendars_" + " ( ");
        builder.append("calendar_id" + " text ,");
        builder.append("user_id" + " text ,");
        builder.append("domain_id" + " text ,");
        builder.append("summary" + " text ,");

        builder.append("owner_domain_id" + " text ,");
        builder.append("owner_user_id" + " text ,");
        builder.append("owner_username" + " text ,");
        builder.append("owner_name" + " text ,");

        builder.append("description" + " text ,");
        builder.append("create_time" + " integer ,");
        builder.append("modify_time" + " integer ,");
        builder.append("disabled" + " integer ,");
        builder.append("refresh_time" + " integer ,");

        builder.append("selected" + " integer ,");
        builder.append("color" + " text ,");

        // The composite key allows one row per calendar for each login user, since user_id is
        // filled from the logged-in user rather than from the calendar data.
        builder.append(" primary key  ( ");
        builder.append("calendar_id" + "," + "user_id" + " )  ) ");

        String sql = builder.toString();

        Logger.i(TAG, "SQL = " + sql);

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases older than version 490 get the table here; for example an upgrade from
        // 480 creates it, while one from 490 or later leaves the schema untouched, and IF NOT
        // EXISTS makes a repeat run a no-op when the table already exists.
        if (490 > oldVersion) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE IF NOT EXISTS ");
            builder.append("calendars_" + " ( ");
            builder.append("calendar_id" + " text ,");
            builder.append("user_id" + " text ,");
            builder.append("domain_id" + " text ,");
            builder.append("summary" + " text ,");

            builder.append("owner_domain_id" + " text ,");
            builder.append("owner_user_id" + " text ,");
            builder.append("owner_username" + " text ,");
            builder.append("owner_name" + " text ,");

            builder.append("description" + " text ,");
            builder.append("create_time" + " integer ,");
            builder.append("modify_time" + " integer ,");
            builder.append("disabled" + " integer ,");
            builder.append("refresh_time" + " integer ,");

            builder.append("selected" + " integer ,");
            builder.append("color" + " text ,");

            builder.append(" primary key  ( ");
            builder.append("calendar_id" + "," + "user_id" + " )  ) ");

            String sql = builder.toString();

            db.execSQL(sql);
        }
    }

    /**
     * Always returns a new object, never null; a column absent from the cursor leaves that field
     * at whatever default CalendarDetailData gives it. user_id here is the login user the row was
     * stored for, not the owner.
     */
    public static CalendarDetailData fromCursor(Cursor cursor) {
        long lVal = 0;
        CalendarDetailData calendarDetailData = new CalendarDetailData();
        int index = cursor.getColumnIndex("calendar_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            calendarDetailData.calendarId = strVal;
        }

        index = cursor.getColumnIndex("user_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            calendarDetailData.userId = strVal;
        }

        index = cursor.getColumnIndex("domain_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            calendarDetailData.domainId = strVal;
        }

        index = cursor.getColumnIndex("summary");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            calendarDetailData.summary = strVal;
        }

        // An owner object is attached even when none of the owner columns exist, so owner itself
        // is never null after this method.
        CalendarOwnerData ownerData = new CalendarOwnerData();

        int domainIndex = cursor.getColumnIndex("owner_domain_id");
        if (-1 != domainIndex) {
            ownerData.domainId = cursor.getString(domainIndex);
        }

        int userIdIndex = cursor.getColumnIndex("owner_user_id");
        if (-1 != userIdIndex) {
            ownerData.userId = cursor.getString(userIdIndex);
            // The owner's user id and name are mirrored onto flat fields of the calendar, and like
            // the owner fields they are set only when their columns are present.
            calendarDetailData.ownerUserId = ownerData.userId;
        }

        int userNameIndex = cursor.getColumnIndex("owner_username");
        if (-1 != userNameIndex) {
            ownerData.username = cursor.getString(userNameIndex);
        }

        int nameIndex = cursor.getColumnIndex("owner_name");
        if (-1 != nameIndex) {
            ownerData.name = cursor.getString(nameIndex);
            calendarDetailData.ownerName = ownerData.name;
        }
        calendarDetailData.owner = ownerData;

        index = cursor.getColumnIndex("description");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            calendarDetailData.description = strVal;
        }

        index = cursor.getColumnIndex("create_time");
        if (-1 != index) {
            lVal = cursor.getLong(index);
            calendarDetailData.createTime = lVal;
        }

        index = cursor.getColumnIndex("modify_time");
        if (-1 != index) {
            lVal = cursor.getLong(index);
            calendarDetailData.modifyTime = lVal;
        }

        index = cursor.getColumnIndex("refresh_time");
        if (-1 != index) {
            lVal = cursor.getLong(index);
            calendarDetailData.refreshTime = lVal;
        }

        index = cursor.getColumnIndex("disabled");
        if (-1 != index) {
            int intVal = cursor.getInt(index);
            calendarDetailData.disabled = CalendarDetailData.valueOf(intVal);
        }

        // The selected column is read into calendarDisabled, the same field getContentValues
        // writes into selected, so that field makes the round trip through this column.
        index = cursor.getColumnIndex("selected");
        if (-1 != index) {
            int intVal = cursor.getInt(index);
            calendarDetailData.calendarDisabled = CalendarDetailData.valueOf(intVal);
        }

        index = cursor.getColumnIndex("color");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            calendarDetailData.color = strVal;
        }
        return calendarDetailData;
    }

    /**
     * Builds a row for calendarDetailData. owner must be non-null because its four fields are read
     * directly. user_id comes from LoginUserInfo for the app context, not from the data, so the
     * row belongs to whoever is logged in when it is built.
     */
    public static ContentValues getContentValues(long refreshTime, CalendarDetailData calendarDetailData) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", calendarDetailData.calendarId);
        values.put("user_id", LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
        values.put("domain_id", calendarDetailData.domainId);
        values.put("summary", calendarDetailData.summary);
        values.put("owner_domain_id", calendarDetailData.owner.domainId);
        values.put("owner_user_id", calendarDetailData.owner.userId);
        values.put("owner_username", calendarDetailData.owner.username);
        values.put("owner_name", calendarDetailData.owner.name);
        values.put("description", calendarDetailData.description);
        values.put("create_time", calendarDetailData.createTime);
        values.put("modify_time", calendarDetailData.modifyTime);
        // A refreshTime of zero or less means none was given and the current time is stored
        // instead; for example 0 or -1 stores the current millis, while 42000 stores 42000.
        if (0 >= refreshTime) {
            values.put("refresh_time", TimeUtil.getCurrentTimeInMillis());
        } else {
            values.put("refresh_time", refreshTime);
        }
        values.put("disabled", calendarDetailData.disabled);
        values.put("selected", calendarDetailData.calendarDisabled);
        values.put("color", calendarDetailData.color);
        return values;
    }
}
