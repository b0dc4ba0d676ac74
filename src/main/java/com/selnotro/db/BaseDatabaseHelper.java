package com.selnotro.db;

import android.content.Context;
import android.database.Cursor;

/**
 * Opens one database file of the app (SQLCipher, keyed by the app's encryption key) and hands it
 * to the subclass's table helpers on create and upgrade.
 */
public abstract class BaseDatabaseHelper extends net.sqlcipher.database.SQLiteOpenHelper {

    public BaseDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public final void onCreate(net.sqlcipher.database.SQLiteDatabase db) {
        onCreate(new SQLiteDatabase(db));
    }

    @Override
    public final void onUpgrade(net.sqlcipher.database.SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
    }

    public SQLiteDatabase getStrategyWritableDatabase(String key) {
        return new SQLiteDatabase(getWritableDatabase(key));
    }

    public SQLiteDatabase getStrategyReadableDatabase(String key) {
        return new SQLiteDatabase(getReadableDatabase(key));
    }

    /** Runs a CREATE TABLE (IF NOT EXISTS) statement of an upgrade step. */
    public static void createTable(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }

    /** Adds column (with its type clause) to table unless the table has it already. */
    public static void addColumnToTable(SQLiteDatabase db, String table, String column, String type) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return;
                }
            }
        } finally {
            cursor.close();
        }
        db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column + " " + type.trim());
    }
}
