package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The login user's discussions (groups): one row per discussion, the discussion kept as JSON
 * beside the columns it is looked up by.
 */
public class DiscussionDBHelper implements DBHelper {

    public static final String TABLE_NAME = "discussion_";

    public static final String DISCUSSION_ID = "discussion_id_";
    public static final String ORG_ID = "org_id_";
    public static final String NAME = "name_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + DISCUSSION_ID + " text primary key, "
                + ORG_ID + " text, "
                + NAME + " text, "
                + CONTENT + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
