package com.velbevan.db.service.repository;

import com.selnotro.atwork.infrastructure.model.bing.BingRoomReplyNotice;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.BingUnreadDbHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.List;
import java.util.Set;

/**
 * The unread marks of bing notices (unread_bing_): one row per unread id with the bing it belongs
 * to. A bing itself is unread under its own id; its replies under theirs.
 */
public class BingUnreadRepository extends W6sBaseRepository {

    private static final String TABLE_NAME = "unread_bing_";

    private static final BingUnreadRepository sInstance = new BingUnreadRepository();

    public static BingUnreadRepository getInstance() {
        return sInstance;
    }

    /** Marks each bing unread (its own id under itself). */
    public boolean batchInsertBingUnread(List<String> bingIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String bingId : bingIds) {
                if (-1 == db.insertWithOnConflict(TABLE_NAME, null,
                        BingUnreadDbHelper.getContentValue(bingId, bingId, BingRoomReplyNotice.NOTHING.intValue()), SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Drops the unread marks of these ids in the bing. */
    public void batchRemoveBingUnread(String bingId, Set<String> unreadIds) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String unreadId : unreadIds) {
                db.delete(TABLE_NAME, "bing_id_ = ? and msg_id_ = ?", new String[]{bingId, unreadId});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Drops the unread marks of all replies in the bing; the bing's own mark stays. */
    public void removeBingAllReplyUnread(String bingId) {
        getWritableDatabase().delete(TABLE_NAME, "bing_id_ = ? and msg_id_ != ?", new String[]{bingId, bingId});
    }
}
