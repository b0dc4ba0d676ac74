/*
 * Defines the config_setting_ table and exposes its column names as constants for the code that
 * reads and writes it.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/** The switches of chats and discussions (config settings): one row per source and business case. */
public class ConfigSettingDBHelper implements DBHelper {

    public static final String TABLE_NAME = "config_setting_";

    public static final String SOURCE_ID = "source_id_";
    public static final String SOURCE_TYPE = "source_type_";
    public static final String BUSINESS_CASE = "business_case_";
    public static final String VALUE = "value_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The three-column key means a source id is unique only together with its source type and
        // business case; value_ holds the switch as an integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + SOURCE_ID + " text, "
                + SOURCE_TYPE + " text, "
                + BUSINESS_CASE + " text, "
                + VALUE + " integer, "
                + "primary key ( " + SOURCE_ID + ", " + SOURCE_TYPE + ", " + BUSINESS_CASE + " ) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
