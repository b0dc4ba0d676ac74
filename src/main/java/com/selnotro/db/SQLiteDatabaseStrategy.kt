package com.selnotro.db

import android.content.ContentValues
import android.database.Cursor

/**
 * The database calls the app's repositories make, so that the engine behind them (the app's own
 * SQLiteDatabase, or the mail module's through a proxy) can be swapped.
 */
interface SQLiteDatabaseStrategy {

    fun getVersion(): Int

    fun setVersion(version: Int)

    fun execSQL(sql: String)

    fun execSQL(sql: String, bindArgs: Array<Any>?)

    fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor

    fun query(table: String, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, groupBy: String?, having: String?, orderBy: String?): Cursor

    fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long

    fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues): Long

    fun insertWithOnConflict(table: String, nullColumnHack: String?, initialValues: ContentValues, conflictAlgorithm: Int): Long

    fun replace(table: String, nullColumnHack: String?, initialValues: ContentValues): Long

    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int

    fun compileStatement(sql: String): SQLiteStatementStrategy

    fun beginTransaction()

    fun setTransactionSuccessful()

    fun endTransaction()

    fun close()
}
