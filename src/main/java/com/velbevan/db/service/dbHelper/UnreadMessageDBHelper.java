package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/** Messages not read yet that are counted outside a chat's own list: the organisation applications, per organisation. */
public class UnreadMessageDBHelper implements DBHelper {

    public static final String TABLE_NAME = "unread_message_";

    public static final String MSG_ID = "msg_id_";
    public static final String SESSION_ID = "session_id_";
    public static final String ORG_CODE = "org_code_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + MSG_ID + " text primary key, "
                + SESSION_ID + " text, "
                + ORG_CODE + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
