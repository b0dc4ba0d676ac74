/*
 * Declares the operations that open and delete database files, which the SQLiteDatabase companion
 * forwards to.
 */
package com.melletix.k9.mailstore.spi

import android.content.Context
import android.database.sqlite.SQLiteDatabase.CursorFactory
import java.io.File

interface SQLiteDatabaseStatic {
    fun deleteDatabase(
        file: File,
    ): Boolean

    fun openOrCreateDatabase(
        context: Context,
        name: String,
        flags: Int,
        factory: CursorFactory?,
        map: Map<String, Any?>?,
    ): SQLiteDatabase

    fun openOrCreateDatabase(
        file: File,
        factory: CursorFactory?,
        map: Map<String, Any?>?,
    ): SQLiteDatabase

    /**
     * The four-argument and two-argument overloads supply null for the map. An implementation
     * therefore needs to provide only the two map-taking open methods and deleteDatabase.
     */
    fun openOrCreateDatabase(
        context: Context,
        name: String,
        flags: Int,
        factory: CursorFactory?,
    ): SQLiteDatabase = openOrCreateDatabase(context, name, flags, factory, null)

    fun openOrCreateDatabase(
        file: File,
        factory: CursorFactory?,
    ): SQLiteDatabase = openOrCreateDatabase(file, factory, null)
}
