/*
 * Keeps the replies posted in bings. Each row holds the message id, the bing id (the reply's
 * "to"), the delivery time, the search text, an undo flag and the whole message serialized by
 * MessageRepository. Every write builds its row with toContentValues, and every read goes through
 * query, which deserializes the message and sets the UnDo status from the flag. Recalling a reply
 * only sets the flag to 1 and never deletes the row. So a bing's reply list keeps recalled
 * replies, while search leaves them out.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.BingReplyMessageDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies posted in bings ({@link BingReplyMessageDBHelper}): a reply's receiver ("to") is
 * its bing. A recalled reply stays, marked undone.
 */
public class BingReplyRepository extends W6sBaseRepository {

    private static final BingReplyRepository sInstance = new BingReplyRepository();

    public static BingReplyRepository getInstance() {
        return sInstance;
    }

    /** Writes the reply, replacing a stored one with the same id. */
    public boolean insertBingReply(Context context, ChatPostMessage reply) {
        // insertWithOnConflict returns the new row id, or -1 on failure, so only -1 counts as a
        // failed write.
        return -1 != getWritableDatabase().insertWithOnConflict(BingReplyMessageDBHelper.TABLE_NAME, null, toContentValues(reply), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes all replies in one transaction; false when any fails (then none is written). */
    public boolean batchInsertBingReply(List<ChatPostMessage> replies) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ChatPostMessage reply : replies) {
                // An early return leaves the transaction unmarked, so the finally block rolls back
                // the replies this batch already inserted.
                if (-1 == db.insertWithOnConflict(BingReplyMessageDBHelper.TABLE_NAME, null, toContentValues(reply), SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** The bing's replies, oldest first; recalled ones have the UnDo status. */
    public List<ChatPostMessage> queryBingReplyMessages(String bingId) {
        // Ordered by delivery time ascending, so the oldest reply comes first.
        return query("select * from " + BingReplyMessageDBHelper.TABLE_NAME + " where " + BingReplyMessageDBHelper.BING_ID
                + " = ? order by " + BingReplyMessageDBHelper.DELIVERY_TIME, new String[]{bingId});
    }

    /** The replies (not recalled) whose text holds searchValue, newest first. */
    public List<ChatPostMessage> searchBingReplyMessages(Context context, String searchValue) {
        // UNDO = 0 leaves out recalled replies. The LIKE value is escaped as in
        // BingMessageRepository, so "a_b" matches only the literal text "a_b".
        return query("select * from " + BingReplyMessageDBHelper.TABLE_NAME + " where " + BingReplyMessageDBHelper.UNDO + " = 0 and "
                + BingReplyMessageDBHelper.SEARCH_TEXT + " like ? escape '\\' order by " + BingReplyMessageDBHelper.DELIVERY_TIME + " desc",
                new String[]{"%" + BingMessageRepository.escapeLike(searchValue) + "%"});
    }

    /** Marks the replies that the undo event names, in its bing, as recalled. */
    public void undoReplyMessage(Context context, BingUndoEventMessage undoEventMessage) {
        ContentValues values = new ContentValues();
        // One ContentValues serves every update, since all of them only set the flag to 1.
        values.put(BingReplyMessageDBHelper.UNDO, 1);
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String msgId : undoEventMessage.mEnvIds) {
                // The match needs both the event's bing ("to") and the message id, so a message id
                // from another bing is left alone. An id with no stored reply updates nothing and
                // raises no error.
                db.update(BingReplyMessageDBHelper.TABLE_NAME, values, BingReplyMessageDBHelper.BING_ID + " = ? and "
                        + BingReplyMessageDBHelper.MSG_ID + " = ?", new String[]{undoEventMessage.to, msgId});
            }
            // All the marks are committed together, or none of them if an update throws before
            // this line.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<ChatPostMessage> query(String sql, String[] args) {
        List<ChatPostMessage> replies = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Rows whose content cannot be deserialized give null and are skipped.
                ChatPostMessage reply = MessageRepository.deserializeContent(cursor.getString(cursor.getColumnIndexOrThrow(BingReplyMessageDBHelper.CONTENT)));
                if (null != reply) {
                    // A reply whose stored flag is 1 gets the UnDo status even if its serialized
                    // content does not say so. With flag 0, the status from the content is kept.
                    if (1 == cursor.getInt(cursor.getColumnIndexOrThrow(BingReplyMessageDBHelper.UNDO))) {
                        reply.chatStatus = ChatStatus.UnDo;
                    }
                    replies.add(reply);
                }
            }
        }
        return replies;
    }

    private static ContentValues toContentValues(ChatPostMessage reply) {
        ContentValues values = new ContentValues();
        values.put(BingReplyMessageDBHelper.MSG_ID, reply.deliveryId);
        values.put(BingReplyMessageDBHelper.BING_ID, reply.to);
        values.put(BingReplyMessageDBHelper.DELIVERY_TIME, reply.deliveryTime);
        values.put(BingReplyMessageDBHelper.SEARCH_TEXT, reply.getSearchAbleString());
        // The flag starts from the reply's own undo state when it is written, and undoReplyMessage
        // can set it later.
        values.put(BingReplyMessageDBHelper.UNDO, reply.isUndo() ? 1 : 0);
        values.put(BingReplyMessageDBHelper.CONTENT, MessageRepository.serializeContent(reply));
        return values;
    }
}
