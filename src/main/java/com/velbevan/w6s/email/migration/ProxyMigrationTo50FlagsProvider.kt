/*
 * Adapts an exposed migration-50 flag provider to the library interface. Before the call, the
 * library database is wrapped in a ProxyW6sSQLiteDatabaseProvider and the flag is converted to an
 * ExposeFlag. The exposed flag that comes back is converted to a library Flag again.
 */
package com.velbevan.w6s.email.migration

import com.velbevan.w6s.email.api.migration.ExposeMigrationTo50FlagsProvider
import com.velbevan.w6s.email.model.transfer.transfer
import com.velbevan.w6s.email.sqlicher.ProxyW6sSQLiteDatabaseProvider
import com.melletix.k9.mail.Flag
import com.melletix.k9.mailstore.spi.SQLiteDatabase
import com.melletix.k9.storage.migrations.spi.IMigrationTo50FlagsProvider

class ProxyMigrationTo50FlagsProvider(private val migrationTo50FlagsProvider: ExposeMigrationTo50FlagsProvider) : IMigrationTo50FlagsProvider {

    /**
     * A new database wrapper is created on every call, and the account id passes through
     * unchanged.
     */
    override fun fixFlag(db: SQLiteDatabase, accountId: Long, flag: Flag): Flag {
        return migrationTo50FlagsProvider.fixFlag(
            ProxyW6sSQLiteDatabaseProvider(db),
            accountId,
            flag.transfer()
        ).transfer()
    }
}
