/*
 * Opens SQLCipher-encrypted databases and wraps each one in SQLiteDatabase, taking the password
 * from extra or else from pwd(), while deletion goes through the platform's SQLite class.
 */
package com.selnotro.db

import android.content.Context

import java.io.File

internal open class SQLiteDatabaseStatic : SQLiteDatabaseStaticStrategy {
    /**
     * Resolves name to a path with context.getDatabasePath; flags and factory are not passed on.
     */
    override fun openOrCreateDatabase(
        context: Context,
        name: String,
        flags: Int,
        factory: android.database.sqlite.SQLiteDatabase.CursorFactory?,
        extra: Map<String, Any?>?
    ): SQLiteDatabaseStrategy = SQLiteDatabase(
        net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(
            context.getDatabasePath(name), getTargetPwd(extra), null
        )
    )

    // a "target_pwd" entry in extra takes precedence over pwd()
    private fun getTargetPwd(extra: Map<String, Any?>?): String? =
        if (extra?.containsKey("target_pwd") == true) extra["target_pwd"]?.toString() else pwd()

    override fun openOrCreateDatabase(
        file: File, factory: android.database.sqlite.SQLiteDatabase.CursorFactory?, extra: Map<String, Any?>?
    ): SQLiteDatabaseStrategy = SQLiteDatabase(
        net.sqlcipher.database.SQLiteDatabase.openOrCreateDatabase(
            file, getTargetPwd(extra), null
        )
    )

    override fun deleteDatabase(file: File) = android.database.sqlite.SQLiteDatabase.deleteDatabase(file)

    /**
     * Throws by default, so a subclass must override it unless every open call puts target_pwd in
     * extra.
     */
    open fun pwd(): String? = throw NullPointerException()
}
