/*
 * Creates the K9Contacts_ table on install or on upgrade from a version below 2, logging the
 * create statement at debug level.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.db.SQLiteDatabase;

public class K9ContactsDBHelper implements DBHelper {

    private static final String TAG = K9ContactsDBHelper.class.getSimpleName();

    /**
     * The primary key sits on contact_addr_, so each contact address appears in at most one row.
     */
    private final static String CREATE_K9_ACCOUNT_SQL = "CREATE TABLE IF NOT EXISTS K9Contacts_ ( " +
            "_id text " +
             ",mail_box_id_ text " +
            ",contact_addr_ text " +
            " primary key " +
            ",contact_name text " +
            " ) " ;

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.d(TAG, "SQL = " + CREATE_K9_ACCOUNT_SQL);
        db.execSQL(CREATE_K9_ACCOUNT_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Returns before the version check when nothing changed.
        if (oldVersion == newVersion) {
            return;
        }

        if (oldVersion < 2) {
            db.execSQL(CREATE_K9_ACCOUNT_SQL);
        }
    }


}
