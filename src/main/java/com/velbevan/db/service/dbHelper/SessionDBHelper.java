package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The login user's sessions (the chat list): one row per session, the session itself kept as
 * JSON beside the columns it is looked up and ordered by.
 */
public class SessionDBHelper implements DBHelper {

    public static final String TABLE_NAME = "session_";

    public static final String IDENTIFIER = "identifier_";
    public static final String TYPE = "type_";
    public static final String ENTRY_TYPE = "entry_type_";
    public static final String LAST_TIMESTAMP = "last_timestamp_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + IDENTIFIER + " text primary key, "
                + TYPE + " text, "
                + ENTRY_TYPE + " text, "
                + LAST_TIMESTAMP + " integer, "
                + CONTENT + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
