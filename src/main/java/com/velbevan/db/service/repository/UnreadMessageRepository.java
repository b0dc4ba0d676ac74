/*
 * Tracks unread organisation notices as rows keyed by delivery id. Each row is tagged with the
 * fixed session id OrgNotifyMessage.FROM and the notice's org code. The query and the delete
 * filter on the same session-and-org pair, so removal clears exactly the rows the query lists for
 * that organisation.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.newmessage.post.notify.OrgNotifyMessage;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.UnreadMessageDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/** Unread messages counted per organisation ({@link UnreadMessageDBHelper}): the organisation helper's notices. */
public class UnreadMessageRepository extends W6sBaseRepository {

    private static final UnreadMessageRepository sInstance = new UnreadMessageRepository();

    public static UnreadMessageRepository getInstance() {
        return sInstance;
    }

    /** Keeps the organisation notice as unread in its organisation. */
    public boolean insertUnreadOrgApply(OrgNotifyMessage message) {
        ContentValues values = new ContentValues();
        values.put(UnreadMessageDBHelper.MSG_ID, message.deliveryId);
        // The session id is always OrgNotifyMessage.FROM, so only the org code separates one
        // organisation's notices from another's.
        values.put(UnreadMessageDBHelper.SESSION_ID, OrgNotifyMessage.FROM);
        values.put(UnreadMessageDBHelper.ORG_CODE, message.mOrgCode);
        return -1 != getWritableDatabase().insertWithOnConflict(UnreadMessageDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The ids of the organisation's unread notices (to send their read receipts). */
    public List<String> queryUnreadOrgApplyCountByOrgCode(String orgCode) {
        // Despite the name, this returns message ids, not a number; an organisation with no rows
        // gives an empty list.
        List<String> msgIds = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + UnreadMessageDBHelper.MSG_ID + " from " + UnreadMessageDBHelper.TABLE_NAME
                + " where " + UnreadMessageDBHelper.SESSION_ID + " = ? and " + UnreadMessageDBHelper.ORG_CODE + " = ?", new String[]{OrgNotifyMessage.FROM, orgCode})) {
            while (cursor.moveToNext()) {
                msgIds.add(cursor.getString(0));
            }
        }
        return msgIds;
    }

    public void removeUnreadOrg(String orgCode) {
        // The deleted row count is discarded, so the caller cannot tell whether anything was
        // removed.
        getWritableDatabase().delete(UnreadMessageDBHelper.TABLE_NAME, UnreadMessageDBHelper.SESSION_ID + " = ? and "
                + UnreadMessageDBHelper.ORG_CODE + " = ?", new String[]{OrgNotifyMessage.FROM, orgCode});
    }
}
