package com.melletix.k9.storage.migrations.spi

import com.melletix.k9.mail.Flag
import com.melletix.k9.mailstore.spi.SQLiteDatabase

/** Lets the host correct a stored flag of an account when the database migrates to version 50. */
interface IMigrationTo50FlagsProvider {
    fun fixFlag(db: SQLiteDatabase, accountId: Long, flag: Flag): Flag
}
