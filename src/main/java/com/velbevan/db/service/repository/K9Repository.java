package com.velbevan.db.service.repository;

import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.email.K9Account;
import com.velbevan.db.service.dbHelper.K9DBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

/**
 * The mail accounts kept beside the user's data (K9Accounts_, {@link K9DBHelper}).
 */
public class K9Repository extends W6sBaseRepository {

    private static final K9Repository sInstance = new K9Repository();

    public static K9Repository getInstance() {
        return sInstance;
    }

    /** The stored account with this account uuid, or null. */
    public K9Account getK9AccountByAccountUUID(String accountUUID) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from K9Accounts_ where account_uuid_ = ?", new String[]{accountUUID})) {
            return cursor.moveToFirst() ? K9DBHelper.fromCursor(cursor) : null;
        }
    }
}
