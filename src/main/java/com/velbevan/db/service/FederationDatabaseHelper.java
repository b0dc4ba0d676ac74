/*
 * Opens the federation database and builds or upgrades its schema by handing off to a fixed list
 * of table helpers. One instance is kept per name in a static map, so repeated calls reuse the
 * same helper. The create and upgrade callbacks run each table helper in list order.
 */
package com.velbevan.db.service;

import android.content.Context;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.velbevan.db.service.dbHelper.federation.FederationDiscussionDBHelper;
import com.velbevan.db.service.dbHelper.federation.FederationDiscussionMemberDBHelper;
import com.velbevan.db.service.dbHelper.federation.FederationRelationShipDBHelper;
import com.velbevan.db.service.dbHelper.federation.FederationUserDBHelper;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FederationDatabaseHelper extends BaseDatabaseHelper {
    /**
     * Filled once when the class loads, and the order here is the order in which tables are
     * created and upgraded.
     */
    private static List<DBHelper> dbHelperList = new ArrayList<>();

    static {
        dbHelperList.add(new FederationRelationShipDBHelper());
        dbHelperList.add(new FederationUserDBHelper());
        dbHelperList.add(new FederationDiscussionDBHelper());
        dbHelperList.add(new FederationDiscussionMemberDBHelper());
    }

    private FederationDatabaseHelper(Context context, String name) {
        super(context, name, AtworkConfig.DB_VERSION_FEDERATION);
    }

    private static Map<String, FederationDatabaseHelper> atworkDatabaseHelperMap = new HashMap<>();

    /**
     * Synchronized so that concurrent callers asking for one name share a single instance. The map
     * key is the bare name, while the file is the name plus ".sqlite".
     */
    public static synchronized FederationDatabaseHelper getInstance(Context context, String userId) {
        FederationDatabaseHelper dbHelper = atworkDatabaseHelperMap.get(userId);
        if (null == dbHelper) {
            String dbName = userId + ".sqlite";
            dbHelper = new FederationDatabaseHelper(context, dbName);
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
        // Each table helper gets the same old and new versions and decides for itself which steps
        // apply.
        for (DBHelper dbHelper : dbHelperList) {
            dbHelper.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
