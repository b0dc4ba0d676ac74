/*
 * Creates the contact_property table, which stores values against an identifier and a property id,
 * and logs the SQL in debug builds.
 */
package com.velbevan.db.service.dbHelper;

import android.util.Log;

import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

public class ContactPropertyDBHelper implements DBHelper {

    private static final String TAG = ContactPropertyDBHelper.class.getSimpleName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This uses a plain create table without IF NOT EXISTS, so running it when the table
        // already exists makes SQLite raise an error.
        String sql = "create table " + "contact_property" + " ("
                + "id_" + " integer primary key autoincrement,"
                + "identifier_" + " text not null,"
                + "property_id_" + " text not null,"
                + "value_" + " text" + ")";

        db.execSQL(sql);

        if(W6sKt.isDebug()) {
            Log.d(TAG, "CREATE TABLE:" + sql);
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
