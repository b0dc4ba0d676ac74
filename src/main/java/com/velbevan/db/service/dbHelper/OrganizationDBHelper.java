package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The organisations the login user belongs to: one row per organisation, kept as JSON beside the
 * columns it is looked up by.
 */
public class OrganizationDBHelper implements DBHelper {

    public static final String TABLE_NAME = "organization_";

    public static final String ORG_CODE = "org_code_";
    public static final String DOMAIN_ID = "domain_id_";
    public static final String OWNER = "owner_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + ORG_CODE + " text primary key, "
                + DOMAIN_ID + " text, "
                + OWNER + " text, "
                + CONTENT + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
