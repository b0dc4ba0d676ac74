/*
 * Contract every table helper meets: create its table, then migrate it between versions.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

public interface DBHelper {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
