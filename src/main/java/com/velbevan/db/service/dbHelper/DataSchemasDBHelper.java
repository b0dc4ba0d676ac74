/*
 * Maps DataSchema objects to and from rows of the schemas_v3_ SQLite table. onCreate and onUpgrade
 * both issue the same CREATE TABLE IF NOT EXISTS statement, so a fresh install and an upgraded
 * database end up with the same table. getContentValues flattens a schema into column values,
 * encoding the options list and i18n info as JSON. fromCursor reverses this, and the two private
 * helpers store the opsable flag as integer 1 or 0.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.employee.DataSchema;
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.db.SQLiteDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DataSchemasDBHelper implements DBHelper {
    private static final String TAG = DataSchemasDBHelper.class.getSimpleName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite key means the same schema id can appear once per organisation, and every
        // org_code_ must refer to a row in orgs_.
        String sql = "CREATE TABLE IF NOT EXISTS schemas_v3_ "
                + "( data_schema_id_ text ,"
                + "org_code_ text ,"
                + "options_ text ,"
                + "domain_id_ text ,"
                + "alias_ text ,"
                + "i18n_ text ,"
                + "name_ text ,"
                + "property_ text ,"
                + "sort_order_ integer ,"
                + "type_ text ,"
                + "opsable_ integer ,"
                + "visible_range_ text ,"
                + " primary key " + " ( data_schema_id_,org_code_ ) ,foreign key ( org_code_ ) references orgs_ ( org_code_ ) " + " ) ";

        Logger.i(TAG, "SQL = " + sql);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 220 lack this table; IF NOT EXISTS makes the step harmless
        // if it runs on a database that already has it. The column list must stay identical to
        // onCreate's.
        if (oldVersion < 220) {
            String sql = "CREATE TABLE IF NOT EXISTS schemas_v3_ "
                    + "( data_schema_id_ text ,"
                    + "org_code_ text ,"
                    + "options_ text ,"
                    + "domain_id_ text ,"
                    + "alias_ text ,"
                    + "i18n_ text ,"
                    + "name_ text ,"
                    + "property_ text ,"
                    + "sort_order_ integer ,"
                    + "type_ text ,"
                    + "opsable_ integer ,"
                    + "visible_range_ text ,"
                    + " primary key " + " ( data_schema_id_,org_code_ ) ,foreign key ( org_code_ ) references orgs_ ( org_code_ ) " + " ) ";

            db.execSQL(sql);
        }
    }

    public static ContentValues getContentValues(DataSchema dataSchema) {
        ContentValues cv = new ContentValues();
        // String.valueOf stores the id as text, matching how fromCursor reads it back with
        // getString.
        cv.put("data_schema_id_", String.valueOf(dataSchema.mId));
        cv.put("org_code_", dataSchema.mOrgCode);
        // The options list is stored as a JSON array string, which fromCursor parses back into a
        // List of String.
        cv.put("options_", new Gson().toJson(dataSchema.mOptions));
        cv.put("domain_id_", dataSchema.mDomainId);
        cv.put("alias_", dataSchema.mAlias);
        cv.put("name_", dataSchema.mName);
        // Only the English and Taiwanese names from this JSON are restored by fromCursor, as
        // mEnAlias and mTwAlias.
        cv.put("i18n_", JsonUtil.toJson(dataSchema.getI18nInfo()));
        cv.put("property_", dataSchema.mProperty);
        cv.put("type_", dataSchema.type);
        cv.put("sort_order_", dataSchema.mSortOrder);
        // A Boolean that is null or false is stored as 0, and true as 1.
        cv.put("opsable_", getValuesInteger(dataSchema.mOpsable));
        cv.put("visible_range_", dataSchema.mVisibleRange);

        return cv;
    }

    /**
     * Reads the cursor's current row without moving it. Any column missing from the query's
     * projection is skipped, because getColumnIndex returns -1, so that field keeps the value a
     * new DataSchema already has.
     */
    public static DataSchema fromCursor(Cursor c) {
        DataSchema dataSchema = new DataSchema();

        int fldNo = -1;
        fldNo = c.getColumnIndex("data_schema_id_");
        if (fldNo != -1) {
            dataSchema.mId = c.getString(fldNo);
        }

        fldNo = c.getColumnIndex("org_code_");
        if (fldNo != -1) {
            dataSchema.mOrgCode = c.getString(fldNo);
        }

        fldNo = c.getColumnIndex("name_");
        if (fldNo != -1) {
            dataSchema.mName = c.getString(fldNo);
        }

        fldNo = c.getColumnIndex("alias_");
        if (fldNo != -1) {
            dataSchema.mAlias = c.getString(fldNo);
        }

        fldNo = c.getColumnIndex("i18n_");
        if (fldNo != -1) {
            // If the JSON parse yields null, both localized aliases are left unset.
            CommonI18nInfoData i18nInfoData = JsonUtil.fromJson(c.getString(fldNo), CommonI18nInfoData.class);
            if (i18nInfoData != null) {
                dataSchema.mEnAlias = i18nInfoData.getEnName();
                dataSchema.mTwAlias = i18nInfoData.getTwName();
            }
        }

        fldNo = c.getColumnIndex("property_");
        if (fldNo != -1) {
            dataSchema.mProperty = c.getString(fldNo);
        }

        fldNo = c.getColumnIndex("sort_order_");
        if (fldNo != -1) {
            dataSchema.mSortOrder = c.getInt(fldNo);
        }

        fldNo = c.getColumnIndex("type_");
        if (fldNo != -1) {
            dataSchema.type = c.getString(fldNo);
        }

        fldNo = c.getColumnIndex("opsable_");
        if (fldNo != -1) {
            dataSchema.mOpsable = getCursorBoolean(c.getInt(fldNo));
        }

        fldNo = c.getColumnIndex("domain_id_");
        if (fldNo != -1) {
            dataSchema.mDomainId = c.getString(fldNo);
        }

        fldNo = c.getColumnIndex("options_");
        if (fldNo != -1) {
            String jsonOptions = c.getString(fldNo);
            // An empty or null options string leaves mOptions as it was, rather than being handed
            // to Gson.
            if (!TextUtils.isEmpty(jsonOptions)) {
                List<String> options = new Gson().fromJson(jsonOptions, new TypeToken<List<String>>(){}.getType());
                dataSchema.mOptions = options;
            }
        }

        fldNo = c.getColumnIndex("visible_range_");
        if (fldNo != -1) {
            dataSchema.mVisibleRange = c.getString(fldNo);
        }

        return dataSchema;
    }

    private static int getValuesInteger(Boolean bo) {
        // Boolean.TRUE.equals handles null without unboxing, so a null flag becomes 0 instead of
        // throwing.
        return Boolean.TRUE.equals(bo) ? 1 : 0;
    }

    private static boolean getCursorBoolean(Integer bi) {
        // Only exactly 1 maps to true; for example, 0 or 2 both give false.
        return bi == 1;
    }
}
