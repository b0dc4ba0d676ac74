/*
 * Adapts a SQLiteStatementStrategy to k9's SQLiteStatement interface by forwarding each of the
 * five calls unchanged. Instances are created by ProxySQLiteDatabaseProvider.compileStatement.
 */
package com.velbevan.w6s.email.sqlicher

import com.selnotro.db.SQLiteStatementStrategy
import com.melletix.k9.mailstore.spi.SQLiteStatement

class ProxySQLiteStatementProvider(private val sqLiteStatement: SQLiteStatementStrategy) : SQLiteStatement {


        /**
         * Index and value go through as given, with no range check here, so a bad index surfaces
         * from the strategy.
         */
        override fun bindString(index: Int, value: String) {
            sqLiteStatement.bindString(index, value)
        }

        override fun execute() {
            sqLiteStatement.execute()
        }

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
