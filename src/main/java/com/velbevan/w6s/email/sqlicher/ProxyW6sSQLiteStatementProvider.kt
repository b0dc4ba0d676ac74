/*
 * Adapts a k9 SQLiteStatement to SQLiteStatementStrategy, forwarding bind, execute, update-delete
 * count, clear and close as they are. ProxyW6sSQLiteDatabaseProvider.compileStatement creates
 * these.
 */
package com.velbevan.w6s.email.sqlicher

import com.selnotro.db.SQLiteStatementStrategy
import com.melletix.k9.mailstore.spi.SQLiteStatement

class ProxyW6sSQLiteStatementProvider(private val sqLiteStatement: SQLiteStatement) : SQLiteStatementStrategy {

    override fun bindString(index: Int, value: String) {
        sqLiteStatement.bindString(index, value)
    }

    override fun execute() {
        sqLiteStatement.execute()
    }

    /**
     * The count is the wrapped statement's own value, returned unchanged.
     */
    override fun executeUpdateDelete(): Int {
        return sqLiteStatement.executeUpdateDelete()
    }

    override fun clearBindings() {
        sqLiteStatement.clearBindings()
    }

    override fun close() {
        sqLiteStatement.close()
    }

}
