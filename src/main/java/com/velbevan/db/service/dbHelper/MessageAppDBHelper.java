package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The messages that service apps sent the user (the news summary): one row per message, under the
 * app's chat id, the message serialized as in the message table.
 */
public class MessageAppDBHelper implements DBHelper {

    public static final String TABLE_NAME = "message_app_";

    public static final String MSG_ID = "msg_id_";
    public static final String CHAT_ID = "chat_id_";
    public static final String DELIVERY_TIME = "delivery_time_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + MSG_ID + " text primary key, "
                + CHAT_ID + " text, "
                + DELIVERY_TIME + " integer, "
                + CONTENT + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
