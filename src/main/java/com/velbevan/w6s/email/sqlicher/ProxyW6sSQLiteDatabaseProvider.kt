/*
 * Does the reverse of ProxySQLiteDatabaseProvider: it adapts a k9 mailstore SQLiteDatabase to the
 * SQLiteDatabaseStrategy interface, so code written against that strategy can run on a k9
 * database. Every method forwards its arguments and return value unchanged, apart from
 * compileStatement, which wraps the k9 statement in ProxyW6sSQLiteStatementProvider. No state is
 * kept beyond the wrapped database. If a ProxySQLiteDatabaseProvider is passed in, each call goes
 * through both adapters before reaching the strategy beneath, and each compiled statement gets one
 * wrapper from each.
 */
package com.velbevan.w6s.email.sqlicher

import android.content.ContentValues
import android.database.Cursor
import com.selnotro.db.SQLiteDatabaseStrategy
import com.selnotro.db.SQLiteStatementStrategy
import com.melletix.k9.mailstore.spi.SQLiteDatabase

class ProxyW6sSQLiteDatabaseProvider(private val sqLiteDatabase: SQLiteDatabase): SQLiteDatabaseStrategy {

    override fun execSQL(sql: String) {
        sqLiteDatabase.execSQL(sql)
    }

    override fun execSQL(sql: String, bindArgs: Array<Any>?) {
        sqLiteDatabase.execSQL(sql, bindArgs)
    }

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

    override fun beginTransaction() {
        sqLiteDatabase.beginTransaction()
    }

    override fun setTransactionSuccessful() {
        sqLiteDatabase.setTransactionSuccessful()
    }

    /**
     * endTransaction is forwarded even if setTransactionSuccessful was never called. What then
     * happens to the work is decided by the wrapped database.
     */
    override fun endTransaction() {
        sqLiteDatabase.endTransaction()
    }

    override fun close() {
        sqLiteDatabase.close()
    }

    /**
     * The version is read and written directly on the wrapped database. Nothing here compares
     * versions or migrates.
     */
    override fun getVersion(): Int {
        return this.sqLiteDatabase.getVersion()
    }

    override fun setVersion(version: Int) {
        this.sqLiteDatabase.setVersion(version)
    }

    /**
     * Each compile gives a new wrapper, not a shared one.
     */
    override fun compileStatement(sql: String): SQLiteStatementStrategy {
        return sqLiteDatabase.compileStatement(sql)
            .let { ProxyW6sSQLiteStatementProvider(it) }
    }

}
