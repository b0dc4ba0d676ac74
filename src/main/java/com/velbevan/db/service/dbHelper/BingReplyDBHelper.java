/*
 * Maps BingReply objects to and from the bing_reply_ table. onCreate builds the table on a fresh
 * database, and onUpgrade adds it for schemas older than 520 using the same DDL. getContentValues
 * writes a reply as a row, and fromCursor reads one back, skipping any column the query did not
 * select.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.model.bing.BingReply;

public class BingReplyDBHelper implements DBHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A reply is identified by reply_id together with bing_id. The same reply id may appear
        // under different bings, but only once per bing.
        String sql = "CREATE TABLE IF NOT EXISTS bing_reply_ ( " +
                "reply_id text ," +
                "bing_id text ," +
                "reply_type text ," +
                "reply_status integer ," +
                "bing_reply_raw text ," +
                "timestamp integer ," +
                "extension1 text ," +
                "extension2 text ," +
                "extension3 text , " +
                "primary key  ( reply_id,bing_id )  " +
                ") ";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //version 520 添加
        if (520 > oldVersion) {
            String sql = "CREATE TABLE IF NOT EXISTS bing_reply_ ( " +
                    "reply_id text ," +
                    "bing_id text ," +
                    "reply_type text ," +
                    "reply_status integer ," +
                    "bing_reply_raw text ," +
                    "timestamp integer ," +
                    "extension1 text ," +
                    "extension2 text ," +
                    "extension3 text , " +
                    "primary key  ( reply_id,bing_id )  " +
                    ") ";

            // This path goes through BaseDatabaseHelper.createTable, while onCreate calls execSQL
            // directly.
            BaseDatabaseHelper.createTable(db, sql);
        }
    }

    /**
     * bing_reply_raw is stored exactly as the model holds it, as a string; unlike the bing_ table,
     * nothing here serializes or parses it. The extension columns are not written.
     */
    public static ContentValues getContentValues(BingReply bingReply) {
        ContentValues values = new ContentValues();

        values.put("bing_id", bingReply.getBingId());
        values.put("reply_id", bingReply.getReplyId());
        values.put("reply_type", bingReply.getReplyBingType());
        values.put("reply_status", bingReply.getStatus());
        values.put("bing_reply_raw", bingReply.getBingReplyRaw());
        values.put("timestamp", bingReply.getTimestamp());

        return values;
    }


    /**
     * Reads the current row without moving the cursor. reply_type goes to the reply's bing type
     * and reply_status to its status.
     */
    public static BingReply fromCursor(Cursor cursor) {
        BingReply bingReply = new BingReply();
        int index = cursor.getColumnIndex("bing_id");
        if (-1 != index) {
            bingReply.setBingId(cursor.getString(index));
        }

        index = cursor.getColumnIndex("reply_id");
        if (-1 != index) {
            bingReply.setReplyId(cursor.getString(index));
        }

        index = cursor.getColumnIndex("reply_type");
        if (-1 != index) {
            bingReply.setReplyBingType(cursor.getString(index));
        }

        index = cursor.getColumnIndex("reply_status");
        if (-1 != index) {
            bingReply.setStatus(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("bing_reply_raw");
        if (-1 != index) {
            bingReply.setBingReplyRaw(cursor.getString(index));
        }

        index = cursor.getColumnIndex("timestamp");
        if (-1 != index) {
            bingReply.setTimestamp(cursor.getLong(index));
        }
        return bingReply;
    }
}
