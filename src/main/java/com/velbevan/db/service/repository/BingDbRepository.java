/*
 * Stores and reads Bing records in the "bing_" table through one shared instance, grouping them by
 * an integer card type. Reads return a type's rows newest first, and deletes clear a whole type at
 * once. Writes go through insertBing, which replaces any conflicting row. The batch method stamps
 * a card type on each record and inserts them all inside a single transaction on the writable
 * database.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.velbevan.db.service.dbHelper.BingDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.model.bing.Bing;

import java.util.ArrayList;
import java.util.List;

public class BingDbRepository extends W6sBaseRepository {
    /**
     * Created once when the class loads; getInstance hands back this same object on every call.
     */
    private static final BingDbRepository sBingDbRepository = new BingDbRepository();

    public static BingDbRepository getInstance() {
        return sBingDbRepository;
    }

    public ArrayList<Bing> queryLocalBingByType(int bingCardType) {
        ArrayList<Bing> bings = new ArrayList<>();

        Cursor cursor = null;
        try {
            String where = "bing_card_type = ?";
            // The card type is bound as a string argument, and the rows come back newest first by
            // create_time.
            cursor = getReadableDatabase().rawQuery("select * from bing_ where " + where + " order by create_time DESC", new String[]{bingCardType + ""});

            while (cursor.moveToNext()) {
                bings.add(BingDBHelper.fromCursor(cursor));
            }

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return bings;
    }

    public boolean insertBing(Bing bing) {
        ContentValues contentValues = BingDBHelper.getContentValues(bing);
        // insertWithOnConflict returns -1 on failure, so true means the row was written or an
        // existing conflicting row was replaced.
        return !(-1 == getWritableDatabase().insertWithOnConflict("bing_", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE));
    }

    public boolean batchInsertBingReply(int bingCardType, List<Bing> bingsReply) {
        SQLiteDatabase database = getWritableDatabase();

        try {
            database.beginTransaction();

            for (Bing bing : bingsReply) {
                // Overwrites the card type on the caller's own objects, so the stored rows match
                // the type later used by queries and deletes.
                bing.setBingCardType(bingCardType);
                insertBing(bing);
            }

            // A false result from insertBing does not stop the loop; only a thrown exception skips
            // this line, so endTransaction rolls back and false is returned.
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
        return false;
    }

    public void deleteBingByType(int bingCardType) {
        // Removes every row of the given type and reports nothing about how many went.
        getWritableDatabase().execSQL("delete from bing_ where bing_card_type = ?", new String[]{bingCardType + ""});
    }
}
