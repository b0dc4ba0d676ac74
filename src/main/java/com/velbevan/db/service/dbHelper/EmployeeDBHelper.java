package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The employees (a user in one organisation) the login user has seen: one row per organisation and
 * user, kept as JSON beside the columns it is looked up by.
 */
public class EmployeeDBHelper implements DBHelper {

    public static final String TABLE_NAME = "employee_";

    public static final String ORG_CODE = "org_code_";
    public static final String USER_ID = "user_id_";
    public static final String NAME = "name_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + ORG_CODE + " text, "
                + USER_ID + " text, "
                + NAME + " text, "
                + CONTENT + " text, "
                + "primary key ( " + ORG_CODE + ", " + USER_ID + " ) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
