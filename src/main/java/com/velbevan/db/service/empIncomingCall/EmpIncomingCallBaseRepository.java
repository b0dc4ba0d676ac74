package com.velbevan.db.service.empIncomingCall;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.db.BaseRepository;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

/**
 * Repositories of the colleagues-by-mobile database, a file of its own per user: user "u1" gives
 * "u1_emp_incoming_call" plus DB_SUFFIX. Like the user database it is opened without a key until
 * the base part provides the encryption key.
 */
public abstract class EmpIncomingCallBaseRepository extends BaseRepository {

    public static String getDbName() {
        return LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()) + "_emp_incoming_call" + AtworkConfig.DB_SUFFIX;
    }

    public static SQLiteDatabase getWritableDatabase() {
        return EmpIncomingCallDatabaseHelper.getInstance(W6sKt.getCtxApp(), getDbName()).getStrategyWritableDatabase(null);
    }

    public static SQLiteDatabase getReadableDatabase() {
        return EmpIncomingCallDatabaseHelper.getInstance(W6sKt.getCtxApp(), getDbName()).getStrategyReadableDatabase(null);
    }

    @Override
    public SQLiteDatabase getWritableDatabaseCore() {
        return getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabaseCore() {
        return getReadableDatabase();
    }
}
