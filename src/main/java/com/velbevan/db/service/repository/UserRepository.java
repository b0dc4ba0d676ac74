package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.UserDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

/**
 * The users stored for the login user ({@link UserDBHelper}).
 */
public class UserRepository extends W6sBaseRepository {

    private static final UserRepository sInstance = new UserRepository();

    public static UserRepository getInstance() {
        return sInstance;
    }

    /**
     * Writes the user, replacing the stored one with the same id; type says how the user was
     * looked up ("id", "username") and does not change what is stored.
     */
    public boolean insertUser(User user, String type) {
        ContentValues values = new ContentValues();
        values.put(UserDBHelper.USER_ID, user.mUserId);
        values.put(UserDBHelper.DOMAIN_ID, user.mDomainId);
        values.put(UserDBHelper.USERNAME, user.mUsername);
        values.put(UserDBHelper.NAME, user.mName);
        values.put(UserDBHelper.CONTENT, new Gson().toJson(user));
        return -1 != getWritableDatabase().insertWithOnConflict(UserDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public User queryUserByUserId(String userId) {
        return queryOne(UserDBHelper.USER_ID, userId);
    }

    public User queryUserByUsername(String username) {
        return queryOne(UserDBHelper.USERNAME, username);
    }

    private User queryOne(String column, String value) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + UserDBHelper.CONTENT + " from " + UserDBHelper.TABLE_NAME
                + " where " + column + " = ? limit 1", new String[]{value})) {
            return cursor.moveToNext() ? new Gson().fromJson(cursor.getString(0), User.class) : null;
        }
    }
}
