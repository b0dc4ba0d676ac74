/*
 * Defines a database interface with the query, insert, update, delete, raw SQL, compiled statement
 * and transaction calls of Android's SQLiteDatabase, so storage code can depend on it rather than
 * on the platform class. Its companion object makes the static-style open and delete calls work by
 * forwarding to a SQLiteDatabaseStatic instance obtained from DI. As a result, the implementation
 * that actually opens files is whatever DI supplies.
 */
package com.melletix.k9.mailstore.spi

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase.CursorFactory
import com.melletix.k9.DI
import java.io.File

/**
 * Extending AutoCloseable lets callers open a database inside Kotlin's use block, so close runs
 * even when an exception is thrown.
 */
interface SQLiteDatabase : AutoCloseable {
    /**
     * The companion implements SQLiteDatabaseStatic by delegation, so any member it does not
     * override runs on the DI-provided instance.
     */
    companion object : SQLiteDatabaseStatic by DI.get(SQLiteDatabaseStatic::class.java) {
        private val sqLiteDatabaseStatic: SQLiteDatabaseStatic = DI.get(SQLiteDatabaseStatic::class.java)

        @JvmStatic
        override fun deleteDatabase(file: File): Boolean = sqLiteDatabaseStatic.deleteDatabase(file)

        /**
         * The super call goes to the interface default, which passes a null map to the
         * five-argument overload. Delegation then sends that call to the DI-provided instance.
         */
        @JvmStatic
        override fun openOrCreateDatabase(
            context: Context,
            name: String,
            flags: Int,
            factory: CursorFactory?,
        ): SQLiteDatabase = super.openOrCreateDatabase(context, name, flags, factory)

        @JvmStatic
        override fun openOrCreateDatabase(file: File, factory: CursorFactory?): SQLiteDatabase =
            super.openOrCreateDatabase(file, factory)
    }

    override fun close()

    fun getVersion(): Int

    fun setVersion(version: Int)

    fun rawQuery(sql: String, selectionArgs: Array<String>?): Cursor

    fun query(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?,
    ): Cursor

    fun insert(table: String, nullColumnHack: String?, values: ContentValues): Long

    fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues): Long

    fun insertWithOnConflict(
        table: String,
        nullColumnHack: String?,
        values: ContentValues,
        conflictAlgorithm: Int,
    ): Long

    fun replace(table: String, nullColumnHack: String?, initialValues: ContentValues): Long

    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int

    fun execSQL(sql: String)

    fun execSQL(sql: String, bindArgs: Array<Any>?)

    fun compileStatement(sql: String): SQLiteStatement

    fun beginTransaction()

    fun endTransaction()

    fun setTransactionSuccessful()
}
