package com.melletix.k9.preferences.migrations.migration20.spi

/** Lets the host rewrite account values when settings are migrated to version 20. */
interface IMigrationTo20AccountProvider {
    fun migrateEmail(email: String?): String?
    fun migrateSenderName(name: String?): String?
    fun migrateDisplayName(displayName: String?): String?
}
