/*
 * Adapts an exposed migration-20 account provider to the library interface by forwarding email,
 * sender name and display name migration calls. Each value, null included, passes straight through
 * in both directions with no conversion.
 */
package com.velbevan.w6s.email.migration

import com.velbevan.w6s.email.api.migration.ExposeMigrationTo20AccountProvider
import com.melletix.k9.preferences.migrations.migration20.spi.IMigrationTo20AccountProvider

class ProxyMigrationTo20AccountProvider(private val migrationTo20AccountProvider: ExposeMigrationTo20AccountProvider) : IMigrationTo20AccountProvider {

    override fun migrateEmail(email: String?): String? {
        return migrationTo20AccountProvider.migrateEmail(email)
    }

    override fun migrateSenderName(name: String?): String? {
        return migrationTo20AccountProvider.migrateSenderName(name)
    }

    override fun migrateDisplayName(displayName: String?): String? {
        return migrationTo20AccountProvider.migrateDisplayName(displayName)
    }
}
