/*
 * Defines the bing_receipt_ table. Each column name is a public constant, so queries elsewhere
 * build their SQL from the same strings the schema uses.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/** The confirm receipts of bings: who confirmed which bing, and when (one row per bing and user). */
public class BingReceiptDBHelper implements DBHelper {

    public static final String TABLE_NAME = "bing_receipt_";

    public static final String BING_ID = "bing_id_";
    public static final String USER_ID = "user_id_";
    public static final String DOMAIN_ID = "domain_id_";
    public static final String RECEIPT_TIME = "receipt_time_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + BING_ID + " text, "
                + USER_ID + " text, "
                + DOMAIN_ID + " text, "
                + RECEIPT_TIME + " integer, "
                + "primary key ( " + BING_ID + ", " + USER_ID + " ) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS makes this a no-op on an existing table, so an upgrade never adds columns
        // to it.
        onCreate(db);
    }
}
