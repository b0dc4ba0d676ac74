/*
 * Contract for opening or creating a database, either by name within a Context or by file, each
 * returning a SQLiteDatabaseStrategy, and for deleting a database by file.
 */
package com.selnotro.db

import android.content.Context

import java.io.File

interface SQLiteDatabaseStaticStrategy {
    fun openOrCreateDatabase(
        context: Context,
        databaseName: String,
        flags: Int,
        factory: android.database.sqlite.SQLiteDatabase.CursorFactory?,
        extra: Map<String, Any?>?
    ): SQLiteDatabaseStrategy

    fun openOrCreateDatabase(
        file: File, factory: android.database.sqlite.SQLiteDatabase.CursorFactory?, extra: Map<String, Any?>?
    ): SQLiteDatabaseStrategy

    fun deleteDatabase(file: File): Boolean
}
