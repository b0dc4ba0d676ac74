package com.velbevan.db.service.w6s

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptHelper
import com.selnotro.db.BaseRepository
import com.selnotro.db.SQLiteDatabase
import com.w6s.getCtxApp

/**
 * Repositories of the login user's main database ([W6sDatabaseHelper]). Every call resolves the
 * database of the user logged in at that moment.
 */
open class W6sBaseRepository : BaseRepository() {

    companion object {
        /** One file per user, e.g. user "u1" gives "u1" plus DB_SUFFIX. */
        @JvmStatic
        fun getDbName(): String = LoginUserInfo.getInstance().getLoginUserId(getCtxApp()) + AtworkConfig.DB_SUFFIX

        @JvmStatic
        fun getWritableDatabase(): SQLiteDatabase =
            W6sDatabaseHelper.getInstance(getCtxApp(), getDbName()).getStrategyWritableDatabase(databaseKey())

        @JvmStatic
        fun getReadableDatabase(): SQLiteDatabase =
            W6sDatabaseHelper.getInstance(getCtxApp(), getDbName()).getStrategyReadableDatabase(databaseKey())

        /** The database's encryption key (the one the other user databases take). */
        private fun databaseKey(): String = EncryptHelper.getWorkplusEncryptedKey()
    }

    val writableDatabase: SQLiteDatabase
        @JvmName("writableDatabaseOfRepository") get() = getWritableDatabase()

    val readableDatabase: SQLiteDatabase
        @JvmName("readableDatabaseOfRepository") get() = getReadableDatabase()

    override fun getWritableDatabaseCore(): SQLiteDatabase = getWritableDatabase()

    override fun getReadableDatabaseCore(): SQLiteDatabase = getReadableDatabase()
}
