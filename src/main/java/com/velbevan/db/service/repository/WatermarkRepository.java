/*
 * Stores each switched-on watermark as one row made of its source id and type name. Both writing
 * and deleting identify the row by that same pair.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;

import com.selnotro.atwork.infrastructure.model.Watermark;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.WatermarkDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

/** The watermarks switched on ({@link WatermarkDBHelper}); switching one off deletes its row. */
public class WatermarkRepository extends W6sBaseRepository {

    private static final WatermarkRepository sInstance = new WatermarkRepository();

    public static WatermarkRepository getInstance() {
        return sInstance;
    }

    public boolean insertOrUpdateWatermark(Watermark watermark) {
        ContentValues values = new ContentValues();
        values.put(WatermarkDBHelper.SOURCE_ID, watermark.mSourceId);
        // mType must be non-null, and its name() here must match the string that deleteWatermark
        // filters on.
        values.put(WatermarkDBHelper.TYPE, watermark.mType.name());
        return -1 != getWritableDatabase().insertWithOnConflict(WatermarkDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteWatermark(Watermark watermark) {
        // The number of deleted rows is ignored; deleting an absent watermark is silent.
        getWritableDatabase().delete(WatermarkDBHelper.TABLE_NAME, WatermarkDBHelper.SOURCE_ID + " = ? and " + WatermarkDBHelper.TYPE + " = ?",
                new String[]{watermark.mSourceId, watermark.mType.name()});
    }
}
