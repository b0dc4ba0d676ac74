package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/** What the user clicked, for usage statistics: one row per click, by kind (e.g. news summary) and target. */
public class ClickStatisticsDBHelper implements DBHelper {

    public static final String TABLE_NAME = "click_statistics_";

    public static final String TYPE = "type_";
    public static final String TARGET_ID = "target_id_";
    public static final String CLICK_TIME = "click_time_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + TYPE + " text, "
                + TARGET_ID + " text, "
                + CLICK_TIME + " integer )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
