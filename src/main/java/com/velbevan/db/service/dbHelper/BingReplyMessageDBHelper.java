package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The replies posted in bings (chat messages whose receiver is the bing): the message serialized
 * as in the message table, beside its bing, time, searchable text and whether it was recalled.
 */
public class BingReplyMessageDBHelper implements DBHelper {

    public static final String TABLE_NAME = "bing_reply_message_";

    public static final String MSG_ID = "msg_id_";
    public static final String BING_ID = "bing_id_";
    public static final String DELIVERY_TIME = "delivery_time_";
    public static final String SEARCH_TEXT = "search_text_";
    public static final String UNDO = "undo_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + MSG_ID + " text primary key, "
                + BING_ID + " text, "
                + DELIVERY_TIME + " integer, "
                + SEARCH_TEXT + " text, "
                + UNDO + " integer default 0, "
                + CONTENT + " text )");
        db.execSQL("CREATE INDEX IF NOT EXISTS bing_reply_message_bing_ ON " + TABLE_NAME + " ( " + BING_ID + ", " + DELIVERY_TIME + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
