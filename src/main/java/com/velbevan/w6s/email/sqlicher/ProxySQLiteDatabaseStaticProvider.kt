/*
 * Adapts a SQLiteDatabaseStaticStrategy to k9's SQLiteDatabaseStatic factory interface. Both open
 * methods pass their arguments through and wrap the opened database in
 * ProxySQLiteDatabaseProvider, so every database returned here implements the k9 interface.
 * deleteDatabase returns the strategy's answer unchanged.
 */
package com.velbevan.w6s.email.sqlicher

import android.content.Context
import com.selnotro.db.SQLiteDatabaseStaticStrategy
import com.melletix.k9.mailstore.spi.SQLiteDatabase
import com.melletix.k9.mailstore.spi.SQLiteDatabaseStatic
import java.io.File

class ProxySQLiteDatabaseStaticProvider(private val sqliteDatabaseStaticStrategy: SQLiteDatabaseStaticStrategy) : SQLiteDatabaseStatic {

    override fun openOrCreateDatabase(context: Context, name: String, mode: Int, factory: android.database.sqlite.SQLiteDatabase.CursorFactory?, extras: Map<String, Any?>?): SQLiteDatabase {
        // A new ProxySQLiteDatabaseProvider is created per open, so opening the same name twice
        // gives two separate adapters.
        return sqliteDatabaseStaticStrategy.openOrCreateDatabase(context, name, mode, factory, extras)
            .let { ProxySQLiteDatabaseProvider(it) }
    }

    override fun openOrCreateDatabase(file: File, factory: android.database.sqlite.SQLiteDatabase.CursorFactory?, extras: Map<String, Any?>?): SQLiteDatabase {
        return sqliteDatabaseStaticStrategy.openOrCreateDatabase(file, factory, extras)
            .let { ProxySQLiteDatabaseProvider(it) }
    }

    override fun deleteDatabase(file: File): Boolean {
        return sqliteDatabaseStaticStrategy.deleteDatabase(file)
    }

}
