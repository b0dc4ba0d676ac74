package com.selnotro.db

/**
 * A compiled statement of a [SQLiteDatabaseStrategy]; bind indexes start at 1.
 */
interface SQLiteStatementStrategy {

    fun bindString(index: Int, value: String)

    fun clearBindings()

    fun execute()

    fun executeUpdateDelete(): Int

    fun close()
}
