/*
 * Defines the calendars_share_ table and converts between its rows and CalendarSharesData, one row
 * per person a calendar is shared with. getContentValues adds the logged-in user's id as
 * login_user_id, which together with calendar_id and user_id forms the key, so each login user
 * keeps a separate share list per calendar. fromCursor reads back only the share fields and
 * ignores login_user_id. onUpgrade repeats the onCreate statement for databases older than version
 * 490, so both copies must be changed together.
 */
package com.velbevan.db.service.dbHelper.calendar;

import android.content.ContentValues;
import android.database.Cursor;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

public class CalendarShareDBHelper implements DBHelper {
    private static final String TAG = CalendarShareDBHelper.class.getSimpleName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append("calendars_share_" + " ( ");
        builder.append("calendar_id" + " text ,");
        builder.append("login_user_id" + " text ,");
        builder.append("domain_id" + "  text ,");
        builder.append("user_id" + " text ,");
        builder.append("username" + " text ,");
        builder.append("name" + " text ,");
        builder.append("role" + " text ,");
        builder.append("avatar" + " text ,");
        builder.append("disabled" + " integer ,");
        // With login_user_id in the key, the same member of the same calendar can appear once for
        // each logged-in user.
        builder.append(" primary key  ( ");
        builder.append("calendar_id" + "," + "login_user_id" + "," + "user_id" + " )  ) ");

        String sql = builder.toString();

        Logger.i(TAG, "SQL = " + sql);

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For an oldVersion below 490, say 400, the table is created; from 490 on nothing runs. IF
        // NOT EXISTS keeps this a no-op when the table is already there.
        if (490 > oldVersion) {
            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE IF NOT EXISTS ");
            builder.append("calendars_share_" + " ( ");
            builder.append("calendar_id" + " text ,");
            builder.append("login_user_id" + " text ,");
            builder.append("domain_id" + "  text ,");
            builder.append("user_id" + " text ,");
            builder.append("username" + " text ,");
            builder.append("name" + " text ,");
            builder.append("role" + " text ,");
            builder.append("avatar" + " text ,");
            builder.append("disabled" + " integer ,");
            builder.append(" primary key  ( ");
            builder.append("calendar_id" + "," + "login_user_id" + "," + "user_id" + " )  ) ");

            String sql = builder.toString();

            db.execSQL(sql);
        }
    }

    /**
     * Always returns a new object. Each field is set only when its column exists in the cursor, so
     * a partial projection leaves the others at their defaults.
     */
    public static CalendarSharesData fromCursor(Cursor cursor) {
        CalendarSharesData sharesData = new CalendarSharesData();
        int index = cursor.getColumnIndex("calendar_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            sharesData.calendarId = strVal;
        }

        index = cursor.getColumnIndex("domain_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            sharesData.domainId = strVal;
        }

        index = cursor.getColumnIndex("user_id");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            sharesData.userId = strVal;
        }
        index = cursor.getColumnIndex("username");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            sharesData.username = strVal;
        }
        index = cursor.getColumnIndex("name");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            sharesData.name = strVal;
        }
        index = cursor.getColumnIndex("role");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            sharesData.role = strVal;
        }

        index = cursor.getColumnIndex("avatar");
        if (-1 != index) {
            String strVal = cursor.getString(index);
            sharesData.avatar = strVal;
        }
        index = cursor.getColumnIndex("disabled");
        if (-1 != index) {
            int intVal = cursor.getInt(index);
            // disabled is kept as an integer column and passed through CalendarDetailData.valueOf
            // both on write and on read, the same helper CalendarDBHelper uses for its own
            // disabled column.
            sharesData.disabled = CalendarDetailData.valueOf(intVal);
        }
        return sharesData;
    }

    public static ContentValues getContentValues(CalendarSharesData sharesData) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", sharesData.calendarId);
        // login_user_id is taken from the current login rather than from sharesData, so rows are
        // written for whoever is logged in at that moment.
        values.put("login_user_id", LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
        values.put("domain_id ", sharesData.domainId);
        values.put("user_id", sharesData.userId);
        values.put("username", sharesData.username);
        values.put("name", sharesData.name);
        values.put("role", sharesData.role);
        values.put("avatar", sharesData.avatar);
        values.put("disabled", CalendarDetailData.valueOf(sharesData.disabled));
        return values;
    }
}
