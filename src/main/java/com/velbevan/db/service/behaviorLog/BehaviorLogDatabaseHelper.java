/*
 * Manages the behavior-log database, builds and upgrades its schema through its table helper list,
 * and keeps one instance per name in a static map. deleteDb removes the current user's instance,
 * closes it and deletes the file, so the next getInstance call makes a new helper.
 */
package com.velbevan.db.service.behaviorLog;

import android.content.Context;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.velbevan.db.service.dbHelper.behavior.BehaviorLogDBHelper;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BehaviorLogDatabaseHelper extends BaseDatabaseHelper {
    /**
     * Filled once when the class loads, and onCreate and onUpgrade run these helpers in this
     * order.
     */
    private static List<DBHelper> dbHelperList = new ArrayList<>();

    static {
        dbHelperList.add(new BehaviorLogDBHelper());
    }

    private BehaviorLogDatabaseHelper(Context context, String name) {
        super(context, name, AtworkConfig.DB_VERSION_BEHAVIOR_LOG);
    }

    private static Map<String, BehaviorLogDatabaseHelper> atworkDatabaseHelperMap = new HashMap<>();

    public static synchronized BehaviorLogDatabaseHelper getInstance(Context context, String userId) {
        BehaviorLogDatabaseHelper dbHelper = atworkDatabaseHelperMap.get(userId);
        if (null == dbHelper) {
            String dbName = userId + ".sqlite";
            dbHelper = new BehaviorLogDatabaseHelper(context, dbName);
            atworkDatabaseHelperMap.put(userId, dbHelper);
        }
        return atworkDatabaseHelperMap.get(userId);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DBHelper dbHelper : dbHelperList) {
            dbHelper.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DBHelper dbHelper : dbHelperList) {
            dbHelper.onUpgrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Synchronized on the class like getInstance, so no helper is created for this name while it
     * is being removed.
     */
    public static synchronized void deleteDb(Context context) {
        try {
            String dbName = BehaviorLogBaseRepository.getDbName();
            // The key is the same name that the repository passed to getInstance, so this finds
            // the cached helper if one exists.
            BehaviorLogDatabaseHelper removed = atworkDatabaseHelperMap.remove(dbName);
            if (null != removed) {
                // Closing before deletion releases the open handle on the file.
                removed.close();
            }
            context.deleteDatabase((dbName + ".sqlite"));
        } catch (Exception e) {
            // Failures are printed and swallowed, so the caller is not told whether deletion
            // worked.
            e.printStackTrace();
        }
    }

}
