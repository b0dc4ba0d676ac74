package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The apps the login user can use, per organisation: the app kept as JSON with its kind (the App
 * class it is), whether it is a bot, and the service menu fetched for it.
 */
public class AppDBHelper implements DBHelper {

    public static final String TABLE_NAME = "app_";

    public static final String APP_ID = "app_id_";
    public static final String ORG_ID = "org_id_";
    public static final String KIND = "kind_";
    public static final String ROBOT = "robot_";
    public static final String MENU_JSON = "menu_json_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + APP_ID + " text, "
                + ORG_ID + " text, "
                + KIND + " text, "
                + ROBOT + " integer, "
                + MENU_JSON + " text, "
                + CONTENT + " text, "
                + "primary key ( " + APP_ID + ", " + ORG_ID + " ) )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
