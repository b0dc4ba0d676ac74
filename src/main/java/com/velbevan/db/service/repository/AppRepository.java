package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.AppBundles;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.AppDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the login user can use ({@link AppDBHelper}). An app is read back as the App class it
 * was written as (LightApp, ServiceApp, ...).
 */
public class AppRepository extends W6sBaseRepository {

    private static final AppRepository sInstance = new AppRepository();

    private static final Gson sGson = new Gson();

    public static AppRepository getInstance() {
        return sInstance;
    }

    /** Writes the apps; a stored app of the same id and organisation is replaced, its service menu kept. */
    public boolean batchInsertOrUpdateApp(List<? extends App> apps) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (App app : apps) {
                ContentValues values = new ContentValues();
                values.put(AppDBHelper.APP_ID, app.mAppId);
                values.put(AppDBHelper.ORG_ID, null == app.mOrgId ? "" : app.mOrgId);
                values.put(AppDBHelper.KIND, app.getClass().getName());
                values.put(AppDBHelper.ROBOT, app.mIsRobot ? 1 : 0);
                values.put(AppDBHelper.CONTENT, sGson.toJson(app));
                String where = AppDBHelper.APP_ID + " = ? and " + AppDBHelper.ORG_ID + " = ?";
                String[] args = {app.mAppId, null == app.mOrgId ? "" : app.mOrgId};
                if (0 == db.update(AppDBHelper.TABLE_NAME, values, where, args)
                        && -1 == db.insertWithOnConflict(AppDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Drops the apps (in every organisation). */
    public void batchRemoveApp(List<String> appIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String appId : appIds) {
                db.delete(AppDBHelper.TABLE_NAME, AppDBHelper.APP_ID + " = ?", new String[]{appId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored apps with these ids. */
    public List<App> queryAccessApps(List<String> appIds) {
        List<App> apps = new ArrayList<>();
        for (String appId : appIds) {
            apps.addAll(query(AppDBHelper.APP_ID + " = ?", appId));
        }
        return apps;
    }

    /** The bundle (entry) of a stored app of the organisation, or null. */
    public AppBundles queryAppBundle(String appId, String bundleId, String orgCode) {
        for (App app : query(AppDBHelper.APP_ID + " = ? and " + AppDBHelper.ORG_ID + " = ?", appId, orgCode)) {
            for (AppBundles bundle : app.mBundles) {
                if (bundleId.equals(bundle.mBundleId)) {
                    return bundle;
                }
            }
        }
        return null;
    }

    /** The stored apps of the organisation. */
    public List<App> queryAccessApps(String orgCode) {
        return query(AppDBHelper.ORG_ID + " = ?", orgCode);
    }

    /** The stored apps that are bots. */
    public List<App> queryAllAccessBots() {
        return query(AppDBHelper.ROBOT + " = ?", "1");
    }

    /** The service menu (JSON) kept for the app, or null. */
    public String queryMenuJson(String appId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + AppDBHelper.MENU_JSON + " from " + AppDBHelper.TABLE_NAME
                + " where " + AppDBHelper.APP_ID + " = ? and " + AppDBHelper.MENU_JSON + " is not null", new String[]{appId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Keeps the app's service menu (JSON) with the stored app. */
    public boolean updateMenuJson(String appId, String menuJson) {
        ContentValues values = new ContentValues();
        values.put(AppDBHelper.MENU_JSON, menuJson);
        return 0 < getWritableDatabase().update(AppDBHelper.TABLE_NAME, values, AppDBHelper.APP_ID + " = ?", new String[]{appId});
    }

    private List<App> query(String where, String... args) {
        List<App> apps = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + AppDBHelper.KIND + ", " + AppDBHelper.CONTENT + " from "
                + AppDBHelper.TABLE_NAME + " where " + where, args)) {
            while (cursor.moveToNext()) {
                try {
                    apps.add((App) sGson.fromJson(cursor.getString(1), Class.forName(cursor.getString(0))));
                } catch (ClassNotFoundException e) {
                    // a kind this build does not have: the app is skipped
                }
            }
        }
        return apps;
    }
}
