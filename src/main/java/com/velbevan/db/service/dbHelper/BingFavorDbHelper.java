/*
 * Stores favorited message ids in the single-column bing_message_favor_ table. getContentValues
 * wraps one id as a row, and fromCursor reads it back. The primary key allows only one row per
 * message id.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.db.SQLiteDatabase;

public class BingFavorDbHelper implements DBHelper {

    private static final String TAG = BingFavorDbHelper.class.getName();


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS bing_message_favor_ ( " +
                "msg_id_ text , " +
                "primary key  ( msg_id_ )  " +
                ") ";

        // The statement is logged before it runs, so it appears in the debug log even if execution
        // fails.
        Logger.d(TAG, "sql = " + sql);

        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //table added in version 12
        if (12 > oldVersion) {
            String sql = "CREATE TABLE IF NOT EXISTS bing_message_favor_ ( " +
                    "msg_id_ text , " +
                    "primary key  ( msg_id_ )  " +
                    ") ";

            db.execSQL(sql);
        }
    }


    public static ContentValues getContentValues(String msgId) {
        ContentValues values = new ContentValues();

        values.put("msg_id_", msgId);
        return values;
    }


    public static String fromCursor(Cursor cursor) {
        // only the message id is stored
        String msgId = "";
        // Returns an empty string rather than null when the cursor has no msg_id_ column.
        int index = cursor.getColumnIndex("msg_id_");
        if (-1 != index) {
            msgId = cursor.getString(index);
        }

        return msgId;
    }
}
