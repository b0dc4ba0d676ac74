/*
 * Creates the K9Accounts_ table and converts between its rows and K9Account objects; SQLite
 * generates the row id, which these converters neither read nor write.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.email.K9Account;
import com.selnotro.db.SQLiteDatabase;

public class K9DBHelper implements DBHelper {

    private final String CREATE_K9_ACCOUNT_SQL
            = "create table if not exists K9Accounts_ " +
                      "(id_ integer primary key autoincrement, " +
                      "identifier_ text, " +
                      "account_uuid_ text, " +
                      "unread_ integer, " +
                      "latest_mail_id text" +
                      ")";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_K9_ACCOUNT_SQL);

    }

    /**
     * Does nothing on upgrade; in this helper the table is created only in onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }

    /**
     * Always returns a new account, even for a cursor with none of these columns, leaving
     * unmatched fields at their defaults; reads the current row only.
     */
    public static K9Account fromCursor(Cursor cursor) {
        K9Account account = new K9Account();
        int idx = cursor.getColumnIndex("identifier_");
        if (idx != -1) {
            account.identifier = cursor.getString(idx);
        }

        idx = cursor.getColumnIndex("account_uuid_");
        if (idx != -1) {
            account.accountuuid = cursor.getString(idx);
        }

        idx = cursor.getColumnIndex("unread_");
        if (idx != -1) {
            account.unread = cursor.getInt(idx);
        }

        idx = cursor.getColumnIndex("latest_mail_id");
        if (idx != -1) {
            account.latestemailid = cursor.getString(idx);
        }

        return account;
    }

    /**
     * id_ is left out so that an insert lets SQLite assign the next autoincrement value; unread is
     * stored as an integer.
     */
    public static ContentValues getContentValues(K9Account account){
        ContentValues values = new ContentValues();
        values.put("identifier_", account.identifier);
        values.put("account_uuid_", account.accountuuid);
        values.put("unread_", account.unread);
        values.put("latest_mail_id", account.latestemailid);
        return values;
    }
}
