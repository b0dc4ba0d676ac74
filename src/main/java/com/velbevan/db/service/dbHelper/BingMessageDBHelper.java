package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The bing notices that came as chat messages (BingPostMessage), one row per bing: the message kept
 * as JSON of its class, beside the columns it is looked up by.
 */
public class BingMessageDBHelper implements DBHelper {

    public static final String TABLE_NAME = "bing_message_";

    public static final String BING_ID = "bing_id_";
    public static final String MESSAGE_CLASS = "message_class_";
    public static final String DELIVERY_TIME = "delivery_time_";
    public static final String READ = "read_";
    public static final String SEARCH_TEXT = "search_text_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + BING_ID + " text primary key, "
                + MESSAGE_CLASS + " text, "
                + DELIVERY_TIME + " integer, "
                + READ + " text, "
                + SEARCH_TEXT + " text, "
                + CONTENT + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
