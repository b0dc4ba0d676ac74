/*
 * Stores pinned chat messages in the pin_ table and reads them back per chat, through one shared
 * instance. Each row is mapped by PinDBHelper, list reads come newest first by time_, and a chat
 * id plus message id identify a pin for lookup and removal. Writes use insert-or-replace, so a row
 * that conflicts with a stored key overwrites it.
 */
package com.velbevan.db.service.repository.pin;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.velbevan.db.service.dbHelper.pin.PinDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData;
import com.selnotro.db.SQLiteDatabase;

import java.util.ArrayList;

public class PinRepository extends W6sBaseRepository {

    private static PinRepository pinRepository = new PinRepository();

    public static PinRepository getInstance() {
        return pinRepository;
    }

    /**
     * Returns an empty list, not null, when the chat has no pins or the cursor is null.
     */
    public ArrayList<PinMessageData> queryAllPinListByChatId(String chatId) {
        String sql = "select * from pin_ where chat_id_ = ? order by time_ DESC";
        SQLiteDatabase sqlDB = getWritableDatabase();
        Cursor cursor = sqlDB.rawQuery(sql, new String[]{chatId});
        ArrayList<PinMessageData> list = new ArrayList<>();

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(PinDBHelper.fromCursor(cursor));
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return list;

    }

    /**
     * Walks every matching row and keeps the last one, so if several rows share this chat and
     * message id, the result depends on cursor order. No match gives null.
     */
    @Nullable
    public PinMessageData queryPinByMsgId(String chatId, String msgId) {
        String sql = "select * from pin_ where chat_id_ = ? and msg_id_ = ? ";
        SQLiteDatabase sqlDB = getWritableDatabase();
        Cursor cursor = sqlDB.rawQuery(sql, new String[]{chatId, msgId});
        PinMessageData data = null;

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data = PinDBHelper.fromCursor(cursor);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return data;

    }


    /**
     * Wrapping searchText in % makes this a substring match on searchable_text_: a search for ab
     * matches abc and cab. Any % or _ inside searchText also acts as a LIKE wildcard, and a null
     * searchText becomes the pattern %null% through string concatenation.
     */
    public ArrayList<PinMessageData> queryPinListBySearch(String chatId ,String searchText) {
        String sql = "select * from pin_ where chat_id_ = ? and searchable_text_ like ? order by time_ DESC";
        SQLiteDatabase sqlDB = getWritableDatabase();
        Cursor cursor = sqlDB.rawQuery(sql, new String[]{chatId, "%" + searchText + "%"});
        ArrayList<PinMessageData> list = new ArrayList<>();

        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(PinDBHelper.fromCursor(cursor));
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return list;

    }

    public boolean insertPinData(PinMessageData pinData) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        long rowId = sqlDB.insertWithOnConflict("pin_", null, PinDBHelper.getContentValues(pinData), SQLiteDatabase.CONFLICT_REPLACE);

        return (-1L != rowId);
    }

    /**
     * Inserts each pin in one transaction. A false from a single insert is ignored and true is
     * returned once the loop finishes. An exception is printed, the transaction ends without being
     * marked successful, and false is returned.
     */
    public boolean batchInsertPinListData(ArrayList<PinMessageData> list) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        try {
            sqlDB.beginTransaction();
            for (PinMessageData pinData : list) {
                insertPinData(pinData);
            }
            sqlDB.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqlDB.endTransaction();
        }
        return false;
    }

    /**
     * True when at least one row with this chat id and message id was deleted.
     */
    public boolean removePin(String chatId, String msgId) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        int affectCount = sqlDB.delete("pin_", "chat_id_=? and msg_id_=? ",
                new String[]{chatId, msgId});

        return 0 != affectCount;
    }
}
