/*
 * A flag rewrite for the migration to schema 50. Partially downloaded messages are marked fully
 * downloaded, and every other flag is returned unchanged.
 */
package com.selnotro.atwork.modules.email.v1

import com.velbevan.w6s.email.api.migration.ExposeMigrationTo50FlagsProvider
import com.velbevan.w6s.email.api.model.ExposeFlag
import com.selnotro.db.SQLiteDatabaseStrategy

class EwsEmailMigrationTo50FlagsProcessor : ExposeMigrationTo50FlagsProvider {

    /**
     * The db and id arguments do not affect the result, which depends only on flag.
     */
    override fun fixFlag(db: SQLiteDatabaseStrategy, id: Long, flag: ExposeFlag): ExposeFlag {
        return when(flag) {
            ExposeFlag.X_DOWNLOADED_PARTIAL -> {
                ExposeFlag.X_DOWNLOADED_FULL
            }

            else -> flag
        }
    }

}
