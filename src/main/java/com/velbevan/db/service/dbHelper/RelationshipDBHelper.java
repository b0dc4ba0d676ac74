/*
 * Defines the relationship_ table, which stores only a user id and an integer type, so a row's
 * presence is the whole record.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The login user's relations to other users (Relationship): one row per user and type.
 */
public class RelationshipDBHelper implements DBHelper {

    public static final String TABLE_NAME = "relationship_";

    public static final String USER_ID = "user_id_";
    public static final String TYPE = "type_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Keying on both columns lets one user hold several relation types, one row each.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + USER_ID + " text, "
                + TYPE + " integer, "
                + "primary key ( " + USER_ID + ", " + TYPE + " ) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
