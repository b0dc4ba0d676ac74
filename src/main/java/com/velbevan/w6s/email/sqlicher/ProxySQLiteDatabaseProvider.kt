/*
 * Adapts a SQLiteDatabaseStrategy to the k9 mailstore SQLiteDatabase interface, so mailstore code
 * can run on that strategy. Every call forwards its arguments and result unchanged, except
 * compileStatement, which wraps the returned statement in ProxySQLiteStatementProvider so callers
 * only see k9 interface types. The adapter holds no state beyond the wrapped strategy. Transaction
 * order and cursor closing are left to the caller and the strategy. ProxyW6sSQLiteDatabaseProvider
 * performs the reverse mapping.
 */
package com.velbevan.w6s.email.sqlicher

import android.content.ContentValues
import android.database.Cursor
import com.selnotro.db.SQLiteDatabaseStrategy
import com.melletix.k9.mailstore.spi.SQLiteDatabase
import com.melletix.k9.mailstore.spi.SQLiteStatement

class ProxySQLiteDatabaseProvider(private val sqLiteDatabase: SQLiteDatabaseStrategy) : SQLiteDatabase {

    override fun getVersion(): Int {
        return sqLiteDatabase.getVersion()
    }

    override fun setVersion(newVersion: Int) {
        sqLiteDatabase.setVersion(newVersion)
    }

    override fun execSQL(sql: String) {
        sqLiteDatabase.execSQL(sql)
    }

    override fun execSQL(sql: String, bindArgs: Array<Any>?) {
        sqLiteDatabase.execSQL(sql, bindArgs)
    }

    /**
     * The returned Cursor is the strategy's own cursor, not wrapped, and the caller must close it.
     */
    override fun query(table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, groupBy: String?, having: String?, orderBy: String?): Cursor {
        return sqLiteDatabase.query(table, columns, selection, selectionArgs, groupBy, having, orderBy)
    }

    override fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long {
        return sqLiteDatabase.insert(table, nullColumnHack, values)
    }

    override fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues): Long {
        return sqLiteDatabase.insertOrThrow(table, nullColumnHack, values)
    }

    override fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int {
        return sqLiteDatabase.update(table, values, whereClause, whereArgs)
    }

    override fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int {
        return sqLiteDatabase.delete(table, whereClause, whereArgs)
    }

    override fun replace(table: String, nullColumnHack: String?, initialValues: ContentValues): Long {
        return sqLiteDatabase.replace(table, nullColumnHack, initialValues)
    }

    override fun insertWithOnConflict(table: String, nullColumnHack: String?, initialValues: ContentValues, conflictAlgorithm: Int): Long {
        return sqLiteDatabase.insertWithOnConflict(table, nullColumnHack, initialValues, conflictAlgorithm)
    }

    override fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor {
        return sqLiteDatabase.rawQuery(sql, selectionArgs)
    }

    /**
     * Transaction calls are passed on one by one, so the caller must pair each beginTransaction
     * with endTransaction. This class adds no try/finally around them.
     */
    override fun beginTransaction() {
        sqLiteDatabase.beginTransaction()
    }

    override fun setTransactionSuccessful() {
        sqLiteDatabase.setTransactionSuccessful()
    }

    override fun endTransaction() {
        sqLiteDatabase.endTransaction()
    }

    override fun close() {
        sqLiteDatabase.close()
    }

    /**
     * Each call yields a new wrapper. Closing that wrapper closes the underlying strategy
     * statement, because its close() forwards.
     */
    override fun compileStatement(sql: String): SQLiteStatement {
        return sqLiteDatabase.compileStatement(sql)
            .let { ProxySQLiteStatementProvider(it) }
    }

}
