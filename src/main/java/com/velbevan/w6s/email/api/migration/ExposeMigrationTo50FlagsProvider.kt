/*
 * Given a database, a long id and a flag, implementations return the flag to use.
 */
package com.velbevan.w6s.email.api.migration

import com.velbevan.w6s.email.api.model.ExposeFlag
import com.selnotro.db.SQLiteDatabaseStrategy

interface ExposeMigrationTo50FlagsProvider {
    fun fixFlag(database: SQLiteDatabaseStrategy, id: Long, flag: ExposeFlag): ExposeFlag
}
