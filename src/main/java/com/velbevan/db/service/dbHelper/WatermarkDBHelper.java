/*
 * Defines the watermark_ table. With no value column, a source is on when its row is present and
 * off when the row is absent.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/** The sources (e.g. discussions) whose watermark is switched on: a stored row means on. */
public class WatermarkDBHelper implements DBHelper {

    public static final String TABLE_NAME = "watermark_";

    public static final String SOURCE_ID = "source_id_";
    public static final String TYPE = "type_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A source id can appear once per type, since both columns form the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + SOURCE_ID + " text, "
                + TYPE + " text, "
                + "primary key ( " + SOURCE_ID + ", " + TYPE + " ) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
