/*
 * Defines the app_analyse_ table, which records app usage keyed by app, bundle, org and domain,
 * and maps between its rows and AppAnalyse objects. onCreate and onUpgrade issue the same CREATE
 * TABLE IF NOT EXISTS, so a fresh install and an upgrade from before version 610 end with the same
 * schema. The conversion methods handle only app, bundle, org, domain and recent use time. Click
 * counts, use counts and extension columns are neither read nor written here.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.app.AppAnalyse;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.db.SQLiteDatabase;

public class AppAnalyseDBHelper implements DBHelper {
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key means a second row with the same four ids conflicts.
        String sql = "CREATE TABLE IF NOT EXISTS app_analyse_ ( "
                + "app_id_ text ,"
                + "bundle_id_ text ,"
                + "org_id_ text ,"
                + "domain_id_ text ,"
                + "recent_use_time_ integer ,"
                + "total_click_times_ integer ,"
                + "total_use_times_ integer ,"
                + "extension1_ text ,"
                + "extension2_ integer ,"
                + "extension3_ blob , "
                + "primary key  ( app_id_,bundle_id_,org_id_,domain_id_ ) "
                + " ) ";

        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from 600 creates the table, while upgrading from 610 or later does nothing
        // here.
        if (oldVersion < 610) {
            String sql = "CREATE TABLE IF NOT EXISTS app_analyse_ ( "
                    + "app_id_ text ,"
                    + "bundle_id_ text ,"
                    + "org_id_ text ,"
                    + "domain_id_ text ,"
                    + "recent_use_time_ integer ,"
                    + "total_click_times_ integer ,"
                    + "total_use_times_ integer ,"
                    + "extension1_ text ,"
                    + "extension2_ integer ,"
                    + "extension3_ blob , "
                    + "primary key  ( app_id_,bundle_id_,org_id_,domain_id_ ) "
                    + " ) ";

            db.execSQL(sql);
        }
    }

    /**
     * Each column is read only if the cursor contains it, so a narrower projection leaves the
     * other fields unset. domain_id_ is never read back.
     */
    public static AppAnalyse fromCursor(Cursor cursor){
        AppAnalyse appAnalyse = new AppAnalyse();
        int columnAppIdIndex = cursor.getColumnIndex("app_id_");
        if(-1 != columnAppIdIndex){
            appAnalyse.setAppId(cursor.getString(columnAppIdIndex));
        }
        int columnBundleIdIndex = cursor.getColumnIndex("bundle_id_");
        if(-1 != columnBundleIdIndex){
            appAnalyse.setBundleId(cursor.getString(columnBundleIdIndex));
        }
        int columnOrgIdIndex = cursor.getColumnIndex("org_id_");
        if(-1 != columnOrgIdIndex){
            appAnalyse.setOrgId(cursor.getString(columnOrgIdIndex));
        }
        int columnRecentUseTimeIndex = cursor.getColumnIndex("recent_use_time_");
        if(-1 != columnRecentUseTimeIndex){
            appAnalyse.setRecentUseTime(cursor.getLong(columnRecentUseTimeIndex));
        }
        return appAnalyse;
    }

    public static ContentValues getContentValue(final AppAnalyse appAnalyse){
        ContentValues cv = new ContentValues();
        cv.put("app_id_", appAnalyse.getAppId());
        cv.put("bundle_id_", appAnalyse.getBundleId());
        cv.put("org_id_", appAnalyse.getOrgId());
        // Domain always comes from the configured constant rather than from the object.
        cv.put("domain_id_", AtworkConfig.DOMAIN_ID);
        cv.put("recent_use_time_", appAnalyse.getRecentUseTime());
        return cv;
    }
}
