/*
 * Stores config settings as rows of source id, source type, business case and value. A setting is
 * looked up by the first three together. The two enums are written and queried by name(), so the
 * lookup finds a row only when the enum names match those the row was written with. A batch writes
 * all its settings in one transaction with the REPLACE conflict rule.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.setting.SourceType;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.ConfigSettingDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.List;

/** The stored config settings ({@link ConfigSettingDBHelper}). */
public class ConfigSettingRepository extends W6sBaseRepository {

    private static final ConfigSettingRepository sInstance = new ConfigSettingRepository();

    public static ConfigSettingRepository getInstance() {
        return sInstance;
    }

    /** Saves all the settings or none of them. */
    public boolean insertOrUpdateConfigSettings(List<ConfigSetting> configSettings) {
        // name() is called on the source type and the business case of every setting, so both must
        // be set.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ConfigSetting configSetting : configSettings) {
                ContentValues values = new ContentValues();
                values.put(ConfigSettingDBHelper.SOURCE_ID, configSetting.mSourceId);
                values.put(ConfigSettingDBHelper.SOURCE_TYPE, configSetting.mSourceType.name());
                values.put(ConfigSettingDBHelper.BUSINESS_CASE, configSetting.mBusinessCase.name());
                values.put(ConfigSettingDBHelper.VALUE, configSetting.mValue);
                // A failed insert returns before setTransactionSuccessful, and endTransaction
                // rolls back the settings already written in this batch.
                if (-1 == db.insertWithOnConflict(ConfigSettingDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** The stored setting, or null when none is stored. */
    public ConfigSetting queryConfigSetting(String sourceId, SourceType sourceType, BusinessCase businessCase) {
        String sql = "select " + ConfigSettingDBHelper.VALUE + " from " + ConfigSettingDBHelper.TABLE_NAME
                + " where " + ConfigSettingDBHelper.SOURCE_ID + " = ? and " + ConfigSettingDBHelper.SOURCE_TYPE + " = ? and "
                + ConfigSettingDBHelper.BUSINESS_CASE + " = ?";
        // The enums are passed by name(), the same form the write used, so a row is found only
        // when all three keys are equal.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, new String[]{sourceId, sourceType.name(), businessCase.name()})) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Source id, type and case come from the arguments, not from the row. Only the value
            // column is read.
            ConfigSetting configSetting = new ConfigSetting(sourceId, sourceType, businessCase);
            // The stored value is read as an int from the one selected column.
            configSetting.mValue = cursor.getInt(0);
            return configSetting;
        }
    }
}
