/*
 * Hands out one helper per database name and keeps each in a process-wide map, so every later
 * lookup for that name gets the same helper and its connection. Creating and upgrading tables is
 * passed on to the one table helper, and the file on disk is the given name with ".sqlite" added.
 */
package com.velbevan.db.service.empIncomingCall;

import android.content.Context;

import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.empIncomingCall.EmpIncomingCallDBHelper;

import java.util.HashMap;
import java.util.Map;

/** The colleagues-by-mobile database, one file per login user. */
public class EmpIncomingCallDatabaseHelper extends BaseDatabaseHelper {

    private static final int VERSION = 1;

    private static final Map<String, EmpIncomingCallDatabaseHelper> HELPERS = new HashMap<>();

    private final EmpIncomingCallDBHelper tableHelper = new EmpIncomingCallDBHelper();

    private EmpIncomingCallDatabaseHelper(Context context, String name) {
        super(context, name, VERSION);
    }

    /**
     * Synchronized, so two threads asking for a name not yet in the map cannot both build a helper
     * for it. The map is keyed by the name without the ".sqlite" suffix, and the context given on
     * the first call for a name is the one the helper keeps.
     */
    public static synchronized EmpIncomingCallDatabaseHelper getInstance(Context context, String dbName) {
        EmpIncomingCallDatabaseHelper helper = HELPERS.get(dbName);
        if (null == helper) {
            helper = new EmpIncomingCallDatabaseHelper(context, dbName + ".sqlite");
            HELPERS.put(dbName, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        tableHelper.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        tableHelper.onUpgrade(db, oldVersion, newVersion);
    }
}
