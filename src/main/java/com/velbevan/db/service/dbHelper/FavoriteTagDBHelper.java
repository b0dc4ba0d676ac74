/*
 * Creates the favorite_tag_ table, which holds one tag name per row, and converts between those
 * rows and FavoriteTag objects.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.db.SQLiteDatabase;
import com.w6s.model.favorite.FavoriteTag;

public class FavoriteTagDBHelper implements DBHelper {

    /**
     * No key or unique constraint is declared, so the schema does not reject duplicate tag names.
     */
    private final static String CREATE_FAVORITE_TAGS = "CREATE TABLE IF NOT EXISTS favorite_tag_ ( " +
            "tag_name_ text " +
            ",extension1_ text " +
            ",extension2_ text " +
            " ) ";


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_FAVORITE_TAGS);
    }

    public static ContentValues getContentValues(String tagName){
        ContentValues favoriteTagContentValues = new ContentValues();
        favoriteTagContentValues.put("tag_name_", tagName);

        return favoriteTagContentValues;
    }



    /**
     * Returns null when the cursor has no tag_name_ column; the cursor must not be null and stays
     * on its current row.
     */
    public static FavoriteTag fromCursor(Cursor cursor) {

        FavoriteTag tag = null;
        int idx = cursor.getColumnIndex("tag_name_");
        if (idx != -1) {
            String tagName = cursor.getString(idx);
            tag = new FavoriteTag(tagName);
        }

        return tag;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is created again for versions below 22; IF NOT EXISTS keeps an existing table,
        // and any exception is printed rather than thrown.
        if (oldVersion < 22) {
            try {
                db.execSQL(CREATE_FAVORITE_TAGS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
