/*
 * Adapts a SQLCipher database to SQLiteDatabaseStrategy so repositories can use it through that
 * interface. Each method passes its arguments unchanged to the wrapped database and returns its
 * result. Compiled statements are wrapped the same way, in an anonymous SQLiteStatementStrategy.
 * The database is opened elsewhere, after loadLibs has run, and handed to the constructor.
 * Transactions follow the usual order: begin, mark successful, then end.
 */
package com.selnotro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * The app's database handle: the SQLCipher database opened by a {@link BaseDatabaseHelper} or by
 * {@link SQLiteDatabaseStatic}, behind {@link SQLiteDatabaseStrategy}.
 */
public class SQLiteDatabase implements SQLiteDatabaseStrategy {

    /**
     * Conflict codes taken from the platform's SQLiteDatabase, for the conflictAlgorithm argument
     * of insertWithOnConflict and updateWithOnConflict.
     */
    public static final int CONFLICT_NONE = android.database.sqlite.SQLiteDatabase.CONFLICT_NONE;
    public static final int CONFLICT_IGNORE = android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE;
    public static final int CONFLICT_REPLACE = android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE;

    /**
     * The open SQLCipher database that every call is forwarded to; close() closes it, and any
     * later call goes to a closed database.
     */
    private final net.sqlcipher.database.SQLiteDatabase db;

    public SQLiteDatabase(net.sqlcipher.database.SQLiteDatabase db) {
        this.db = db;
    }

    /** Loads the native libraries of the database engine; call once before opening a database. */
    public static void loadLibs(Context context) {
        net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
    }

    @Override
    public int getVersion() {
        return db.getVersion();
    }

    @Override
    public void setVersion(int version) {
        db.setVersion(version);
    }

    @Override
    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    @Override
    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails, as the engine reports it;
        // insertOrThrow throws instead.
        return db.insert(table, nullColumnHack, values);
    }

    @Override
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return db.insertOrThrow(table, nullColumnHack, values);
    }

    @Override
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues initialValues, int conflictAlgorithm) {
        return db.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm);
    }

    @Override
    public long replace(String table, String nullColumnHack, ContentValues initialValues) {
        // Inserts the row, replacing any existing row it conflicts with on a unique constraint.
        return db.replace(table, nullColumnHack, initialValues);
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    /**
     * This method is not part of SQLiteDatabaseStrategy, so only callers holding this concrete
     * class can update with a conflict rule.
     */
    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        return db.updateWithOnConflict(table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }

    @Override
    public SQLiteStatementStrategy compileStatement(String sql) {
        // The statement is compiled once here and the returned adapter forwards binds and runs to
        // it. It can be reused with clearBindings between runs and must be closed to release it.
        net.sqlcipher.database.SQLiteStatement statement = db.compileStatement(sql);
        return new SQLiteStatementStrategy() {
            @Override
            public void bindString(int index, String value) {
                statement.bindString(index, value);
            }

            @Override
            public void clearBindings() {
                statement.clearBindings();
            }

            @Override
            public void execute() {
                statement.execute();
            }

            @Override
            public int executeUpdateDelete() {
                return statement.executeUpdateDelete();
            }

            @Override
            public void close() {
                statement.close();
            }
        };
    }

    @Override
    public void beginTransaction() {
        // Starts a transaction; endTransaction commits only if setTransactionSuccessful was called
        // in between, and otherwise rolls the changes back.
        db.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        db.endTransaction();
    }

    @Override
    public void close() {
        db.close();
    }
}
