/*
 * Gives repositories their connection to the per-user federation database. The file name is built
 * from the logged-in user id, the helper for that name is fetched or created, and that helper
 * opens the database with the encryption key.
 */
package com.velbevan.db.service;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptHelper;
import com.selnotro.db.BaseRepository;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

public abstract class FederationBaseRepository extends BaseRepository {

    @Override
    public SQLiteDatabase getWritableDatabaseCore() {
        return getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabaseCore() {
        return getReadableDatabase();
    }

    public static String getDbName() {
        // For user id "u1" this yields "u1_federation" followed by DB_SUFFIX.
        return LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()) + "_federation" + AtworkConfig.DB_SUFFIX;
    }

    public static SQLiteDatabase getWritableDatabase() {
        String dbName = getDbName();
        // The name is passed as the helper's userId argument. It keys the helper map and, with
        // ".sqlite" appended, becomes the file name.
        FederationDatabaseHelper dbHelper = FederationDatabaseHelper.getInstance(W6sKt.getCtxApp(), dbName);
        return dbHelper.getStrategyWritableDatabase(EncryptHelper.getWorkplusEncryptedKey());
    }

    public static SQLiteDatabase getReadableDatabase() {
        String dbName = getDbName();
        FederationDatabaseHelper dbHelper = FederationDatabaseHelper.getInstance(W6sKt.getCtxApp(), dbName);
        return dbHelper.getStrategyReadableDatabase(EncryptHelper.getWorkplusEncryptedKey());
    }
}
