/*
 * Opens the per-user behavior-log database. It builds the name from the logged-in user id, fetches
 * the helper for that name and opens the database with the encryption key.
 */
package com.velbevan.db.service.behaviorLog;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptHelper;
import com.selnotro.db.BaseRepository;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

public abstract class BehaviorLogBaseRepository extends BaseRepository {

    public static String getDbName() {
        // For user id "u1" this yields "u1_behavior" followed by DB_SUFFIX. The helper appends
        // ".sqlite" for the file.
        return LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()) + "_behavior" + AtworkConfig.DB_SUFFIX;
    }

    public static SQLiteDatabase getWritableDatabase() {
        String dbName = getDbName();
        // The name serves as the helper's map key, which deleteDb relies on to find the same
        // instance.
        BehaviorLogDatabaseHelper dbHelper = BehaviorLogDatabaseHelper.getInstance(W6sKt.getCtxApp(), dbName);
        return dbHelper.getStrategyWritableDatabase(EncryptHelper.getWorkplusEncryptedKey());
    }

    public static SQLiteDatabase getReadableDatabase() {
        String dbName = getDbName();
        BehaviorLogDatabaseHelper dbHelper = BehaviorLogDatabaseHelper.getInstance(W6sKt.getCtxApp(), dbName);
        return dbHelper.getStrategyReadableDatabase(EncryptHelper.getWorkplusEncryptedKey());
    }
}
