/*
 * A compiled statement returned by compileStatement, with string binding, execution and closing.
 */
package com.melletix.k9.mailstore.spi

interface SQLiteStatement {
    fun close()

    fun execute()
    fun executeUpdateDelete(): Int

    fun bindString(index: Int, value: String)

    fun clearBindings()
}
