package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.OrganizationDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The login user's organisations ({@link OrganizationDBHelper}); the user database holds only the
 * organisations of the user it belongs to.
 */
public class OrganizationRepository extends W6sBaseRepository {

    private static final OrganizationRepository sInstance = new OrganizationRepository();

    private static final Gson sGson = new Gson();

    public static OrganizationRepository getInstance() {
        return sInstance;
    }

    /** Keeps the organisations as the server lists them now: the ones no longer listed are dropped. */
    public boolean replaceOrganizations(List<Organization> organizations) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(OrganizationDBHelper.TABLE_NAME, null, null);
            for (Organization organization : organizations) {
                ContentValues values = new ContentValues();
                values.put(OrganizationDBHelper.ORG_CODE, organization.mOrgCode);
                values.put(OrganizationDBHelper.DOMAIN_ID, organization.mDomainId);
                values.put(OrganizationDBHelper.OWNER, organization.mOwner);
                values.put(OrganizationDBHelper.CONTENT, sGson.toJson(organization));
                if (-1 == db.insertWithOnConflict(OrganizationDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** The codes of the login user's organisations. */
    public List<String> queryLoginOrgCodeListSync(Context context) {
        return queryAllOrgCodeList();
    }

    /** The codes of all stored organisations (all are the login user's). */
    public List<String> queryAllOrgCodeList() {
        List<String> orgCodes = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + OrganizationDBHelper.ORG_CODE + " from " + OrganizationDBHelper.TABLE_NAME, new String[]{})) {
            while (cursor.moveToNext()) {
                orgCodes.add(cursor.getString(0));
            }
        }
        return orgCodes;
    }

    /** All stored organisations (all are the login user's), in the order they were stored. */
    public List<Organization> queryAllOrganizations() {
        List<Organization> organizations = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + OrganizationDBHelper.CONTENT + " from " + OrganizationDBHelper.TABLE_NAME
                + " order by rowid", new String[]{})) {
            while (cursor.moveToNext()) {
                organizations.add(sGson.fromJson(cursor.getString(0), Organization.class));
            }
        }
        return organizations;
    }

    /** The stored organisations that the user administers (owns). */
    public List<Organization> queryOrganizationsAdministeredBy(String userId) {
        List<Organization> organizations = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + OrganizationDBHelper.CONTENT + " from " + OrganizationDBHelper.TABLE_NAME
                + " where " + OrganizationDBHelper.OWNER + " = ?", new String[]{userId})) {
            while (cursor.moveToNext()) {
                organizations.add(sGson.fromJson(cursor.getString(0), Organization.class));
            }
        }
        return organizations;
    }
}
