// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (library not served): the same
// calls on a plain, unencrypted Android SQLite database; the password is not used.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.File;

public class SQLiteDatabase {

    final android.database.sqlite.SQLiteDatabase db;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * The password is ignored and the factory dropped, so the file opens as plain SQLite;
     * SQLCipher keys the file with the password and rejects a file keyed otherwise.
     */
    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory) {
        File parent = file.getParentFile();
        if (null != parent) {
            parent.mkdirs();
        }
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
    }

    /** SQLCipher loads its native code here; the plain engine needs nothing loaded. */
    public static void loadLibs(android.content.Context context) {
    }

    public interface CursorFactory {
    }

    public int getVersion() { return db.getVersion(); }

    public void setVersion(int version) { db.setVersion(version); }

    public void execSQL(String sql) { db.execSQL(sql); }

    /**
     * A null bindArgs runs the statement without arguments here, while SQLCipher throws
     * IllegalArgumentException for it.
     */
    public void execSQL(String sql, Object[] bindArgs) { db.execSQL(sql, null == bindArgs ? new Object[0] : bindArgs); }

    public Cursor rawQuery(String sql, String[] selectionArgs) { return db.rawQuery(sql, selectionArgs); }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) { return db.insert(table, nullColumnHack, values); }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) { return db.insertOrThrow(table, nullColumnHack, values); }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return db.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public long replace(String table, String nullColumnHack, ContentValues values) { return db.replace(table, nullColumnHack, values); }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) { return db.update(table, values, whereClause, whereArgs); }

    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    public int delete(String table, String whereClause, String[] whereArgs) { return db.delete(table, whereClause, whereArgs); }

    public SQLiteStatement compileStatement(String sql) { return new SQLiteStatement(db.compileStatement(sql)); }

    public void beginTransaction() { db.beginTransaction(); }

    public void setTransactionSuccessful() { db.setTransactionSuccessful(); }

    public void endTransaction() { db.endTransaction(); }

    public boolean isOpen() { return db.isOpen(); }

    public String getPath() { return db.getPath(); }

    public void close() { db.close(); }
}
