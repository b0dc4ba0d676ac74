/*
 * Creates customer_message_notice_, which stores shield ids under autoincrement identifiers. It
 * uses a plain create table, so it must run only where the table does not exist yet.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

public class CustomerMessageNoticeDBHelper implements DBHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table " + "customer_message_notice_" + " ("
                + "identifier_" + " integer primary key autoincrement,"
                + "shield_id_" + " text" + ")";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
