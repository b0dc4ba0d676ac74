/*
 * Keeps unread notices in unread_bing_, one row per message id, each tagged with a bing id and a
 * notice type. getContentValue builds a row from those three values, and fromCursor turns a row
 * into a BingUnread.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.bing.BingRoomReplyNotice;
import com.selnotro.atwork.infrastructure.model.bing.BingUnread;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.db.SQLiteDatabase;

public class BingUnreadDbHelper implements DBHelper {

    private static final String TAG = BingUnreadDbHelper.class.getName();


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because msg_id_ alone is the key, a second notice for the same message id conflicts with
        // the first, whatever its bing or type.
        String sql = "CREATE TABLE IF NOT EXISTS unread_bing_ ( " +
                "msg_id_ text ," +
                "bing_id_ text ," +
                "type_ integer , " +
                "primary key  ( msg_id_ )  " +
                ") ";

        Logger.d(TAG, "SQL" + " = " + sql);


        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //table added in version 12
        if (12 > oldVersion) {
            String sql = "CREATE TABLE IF NOT EXISTS unread_bing_ ( " +
                    "msg_id_ text ," +
                    "bing_id_ text ," +
                    "type_ integer , " +
                    "primary key  ( msg_id_ )  " +
                    ") ";

            db.execSQL(sql);
        }
    }



    /**
     * Only the message id and the notice type are read back. bing_id_ stays in the table but is
     * not copied into the result.
     */
    public static BingUnread fromCursor(Cursor cursor) {
        BingUnread bingUnread = new BingUnread();

        int index = cursor.getColumnIndex("msg_id_");
        if (index != -1) {
            bingUnread.mUnreadId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("type_");
        if (index != -1) {
            int type = cursor.getInt(index);

            // mAt becomes true only when type_ equals the int value of BingRoomReplyNotice.AT. Any
            // other type leaves mAt at its default.
            if (BingRoomReplyNotice.AT.intValue() == type) {
                bingUnread.mAt = true;
            }
        }

        return bingUnread;
    }

    public static ContentValues getContentValue(String unreadId, String bingId, int noticeType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("msg_id_", unreadId);
        contentValues.put("bing_id_", bingId);
        contentValues.put("type_", noticeType);
        return contentValues;
    }
}
