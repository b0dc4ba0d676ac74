/*
 * Maps IncomingCaller objects to and from rows of emp_incoming_call_. getContentValues writes
 * every field under the DBColumn names, and fromCursor reads the first row back through string(),
 * which turns an absent column or a null value into an empty string.
 */
package com.velbevan.db.service.dbHelper.empIncomingCall;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.DBHelper;
import com.w6s.model.incomingCall.IncomingCaller;

/**
 * The emp_incoming_call_ table: colleagues by mobile number, to name an incoming call. The mobile
 * number is the key.
 */
public class EmpIncomingCallDBHelper implements DBHelper {

    public static final String TABLE_NAME = "emp_incoming_call_";

    public static class DBColumn {
        public static final String MOBILE = "mobile_";
        public static final String USER_ID = "user_id_";
        public static final String DOMAIN_ID = "domain_id_";
        public static final String NAME = "name_";
        public static final String ORG_NAME = "org_name_";
        public static final String JOB_TITLE = "job_title_";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With mobile_ as the sole key, two colleagues sharing one number cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + DBColumn.MOBILE + " text primary key, "
                + DBColumn.USER_ID + " text, "
                + DBColumn.DOMAIN_ID + " text, "
                + DBColumn.NAME + " text, "
                + DBColumn.ORG_NAME + " text, "
                + DBColumn.JOB_TITLE + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public static ContentValues getContentValues(IncomingCaller caller) {
        ContentValues values = new ContentValues();
        // Values go in as the getters return them, so a null field is stored as SQL NULL and read
        // back as an empty string.
        values.put(DBColumn.MOBILE, caller.getMobile());
        values.put(DBColumn.USER_ID, caller.getUserId());
        values.put(DBColumn.DOMAIN_ID, caller.getDomainId());
        values.put(DBColumn.NAME, caller.getName());
        values.put(DBColumn.ORG_NAME, caller.getOrgName());
        values.put(DBColumn.JOB_TITLE, caller.getJobTitle());
        return values;
    }

    /** The caller of the cursor's first row, or null when it has none. */
    public static IncomingCaller fromCursor(Cursor cursor) {
        // moveToFirst moves the cursor, so the caller's position is lost and only the first row is
        // read; an empty cursor gives null.
        if (!cursor.moveToFirst()) {
            return null;
        }
        IncomingCaller caller = new IncomingCaller();
        caller.setMobile(string(cursor, DBColumn.MOBILE));
        caller.setUserId(string(cursor, DBColumn.USER_ID));
        caller.setDomainId(string(cursor, DBColumn.DOMAIN_ID));
        caller.setName(string(cursor, DBColumn.NAME));
        caller.setOrgName(string(cursor, DBColumn.ORG_NAME));
        caller.setJobTitle(string(cursor, DBColumn.JOB_TITLE));
        return caller;
    }

    private static String string(Cursor cursor, String column) {
        // getColumnIndex returns -1 for a column the cursor lacks. For example, a query that
        // selected only mobile_ and name_ yields an empty org name and job title.
        int index = cursor.getColumnIndex(column);
        String value = -1 == index ? null : cursor.getString(index);
        return null == value ? "" : value;
    }
}
