package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The users the app has met (contacts, discussion members...): one row per user, the user kept
 * as JSON beside the columns it is looked up by.
 */
public class UserDBHelper implements DBHelper {

    public static final String TABLE_NAME = "user_";

    public static final String USER_ID = "user_id_";
    public static final String DOMAIN_ID = "domain_id_";
    public static final String USERNAME = "username_";
    public static final String NAME = "name_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + USER_ID + " text primary key, "
                + DOMAIN_ID + " text, "
                + USERNAME + " text, "
                + NAME + " text, "
                + CONTENT + " text )");
        db.execSQL("CREATE INDEX IF NOT EXISTS user_username_ ON " + TABLE_NAME + " ( " + USERNAME + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
