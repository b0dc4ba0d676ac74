package com.velbevan.db.service.repository;

import android.content.ContentValues;

import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.RelationshipDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

/**
 * The login user's relations to other users ({@link RelationshipDBHelper}); the flag relation
 * (type 2) marks a user as one of the user's contacts.
 */
public class RelationshipRepository extends W6sBaseRepository {

    /** The contact flag (a starred contact). */
    public static final int TYPE_FLAG = 2;

    private static final RelationshipRepository sInstance = new RelationshipRepository();

    public static RelationshipRepository getInstance() {
        return sInstance;
    }

    public boolean addFlagRelationShip(String userId) {
        ContentValues values = new ContentValues();
        values.put(RelationshipDBHelper.USER_ID, userId);
        values.put(RelationshipDBHelper.TYPE, TYPE_FLAG);
        return -1 != getWritableDatabase().insertWithOnConflict(RelationshipDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public boolean removeFlagRelationShip(String userId) {
        return 0 < getWritableDatabase().delete(RelationshipDBHelper.TABLE_NAME,
                RelationshipDBHelper.USER_ID + " = ? and " + RelationshipDBHelper.TYPE + " = ?", new String[]{userId, String.valueOf(TYPE_FLAG)});
    }
}
