package com.melletix.k9.mailstore

import com.melletix.k9.mailstore.spi.SQLiteDatabase
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * An account's mail database (opened through the host's SQLite provider). Work on it runs one at
 * a time; transactional work commits only when the callback returns normally.
 */
class LockableDatabase(private val database: SQLiteDatabase) {

    private val lock = ReentrantLock()

    fun interface DbCallback<T> {
        fun doDbWork(db: SQLiteDatabase): T
    }

    fun <T> execute(transactional: Boolean, callback: DbCallback<T>): T = lock.withLock {
        if (!transactional) {
            return callback.doDbWork(database)
        }
        database.beginTransaction()
        try {
            val result = callback.doDbWork(database)
            database.setTransactionSuccessful()
            result
        } finally {
            database.endTransaction()
        }
    }
}
