/*
 * Keeps a list of favored message ids in the "bing_message_favor_" table, accessed through a
 * single instance behind a private constructor. insert adds an id or replaces a conflicting row,
 * delete removes rows by id, and queryList returns every stored id.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.BingFavorDbHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

public class BingFavorRepository extends W6sBaseRepository {


    private static BingFavorRepository sInstance = new BingFavorRepository();

    private BingFavorRepository() {
    }

    public static BingFavorRepository getInstance() {
        return sInstance;
    }


    public List<String> queryList() {

        List<String> result = new ArrayList<>();

        // No filter and no ordering, so the ids come back in whatever order the database yields
        // them.
        Cursor cursor = getWritableDatabase().rawQuery("select * from bing_message_favor_", null);
        if (null != cursor) {
            while (cursor.moveToNext()) {
                result.add(BingFavorDbHelper.fromCursor(cursor));
            }
            cursor.close();
        }

        return result;
    }


    public boolean insert(String id) {
        ContentValues contentValues = BingFavorDbHelper.getContentValues(id);
        long r = getWritableDatabase().insertWithOnConflict("bing_message_favor_", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        // insertWithOnConflict returns -1 when the insert fails, so any other value counts as
        // success.
        return (-1 != r);
    }

    public boolean delete(String id) {
        int effectRow = getWritableDatabase().delete("bing_message_favor_", "msg_id_ = ?", new String[]{
                id
        });

        // The result counts affected rows, so deleting an id that is not stored gives 0 and
        // returns false.
        return (0 != effectRow);
    }
}
