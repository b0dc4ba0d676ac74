/*
 * Stores messages from service apps as one row per message, with its id, chat id and delivery time
 * in their own columns. The message body is kept in the content form that
 * MessageRepository.serializeContent writes and deserializeContent reads. Batches are written in
 * one transaction. Reads page by delivery time, either over distinct chat ids ordered by each
 * chat's newest message or over all messages. Removal deletes by chat id.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.MessageAppDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The messages service apps sent the user ({@link MessageAppDBHelper}), under each app's chat id. */
public class MessageAppRepository extends W6sBaseRepository {

    private static final MessageAppRepository sInstance = new MessageAppRepository();

    public static MessageAppRepository getInstance() {
        return sInstance;
    }

    /** Writes the apps' messages in one transaction; false when any fails (then none is written). */
    public boolean batchInsertMessages(List<? extends ChatPostMessage> messages) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ChatPostMessage message : messages) {
                ContentValues values = new ContentValues();
                values.put(MessageAppDBHelper.MSG_ID, message.deliveryId);
                values.put(MessageAppDBHelper.CHAT_ID, message.getContextChatId());
                values.put(MessageAppDBHelper.DELIVERY_TIME, message.deliveryTime);
                // The content uses the same format as the main message table, so
                // MessageRepository.deserializeContent reads it back.
                values.put(MessageAppDBHelper.CONTENT, MessageRepository.serializeContent(message));
                // Returning inside try skips setTransactionSuccessful, so endTransaction in
                // finally rolls back the rows this batch already inserted.
                if (-1 == db.insertWithOnConflict(MessageAppDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** A page of the apps that sent messages, the app with the newest message first: limit ids from offset. */
    public List<String> queryDistinctChatIds(int limit, int offset) {
        List<String> chatIds = new ArrayList<>();
        // Grouping by chat id and ordering by each group's largest delivery time: chat A with
        // messages at 100 and 300 and chat B with one at 200 give [A, B].
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + MessageAppDBHelper.CHAT_ID + " from " + MessageAppDBHelper.TABLE_NAME
                        + " group by " + MessageAppDBHelper.CHAT_ID + " order by max(" + MessageAppDBHelper.DELIVERY_TIME + ") desc limit ? offset ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (cursor.moveToNext()) {
                chatIds.add(cursor.getString(0));
            }
        }
        return chatIds;
    }

    /** A page of the apps' messages, the newest first: limit messages from offset. */
    public List<ChatPostMessage> queryMessages(int limit, int offset) {
        List<ChatPostMessage> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + MessageAppDBHelper.CONTENT + " from " + MessageAppDBHelper.TABLE_NAME
                        + " order by " + MessageAppDBHelper.DELIVERY_TIME + " desc limit ? offset ?",
                new String[]{String.valueOf(limit), String.valueOf(offset)})) {
            while (cursor.moveToNext()) {
                ChatPostMessage message = MessageRepository.deserializeContent(cursor.getString(0));
                // Rows whose content does not parse back to a chat message are skipped, so a page
                // can hold fewer than limit messages.
                if (null != message) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /** Drops every message of these apps. */
    public void removeAppMessages(List<String> appIds) {
        // An empty list deletes nothing and does not touch the database.
        if (appIds.isEmpty()) {
            return;
        }
        // One placeholder per id: three ids build in (?,?,?), with the ids bound in list order.
        getWritableDatabase().delete(MessageAppDBHelper.TABLE_NAME, MessageAppDBHelper.CHAT_ID + " in ("
                + String.join(",", Collections.nCopies(appIds.size(), "?")) + ")", appIds.toArray(new String[0]));
    }

    public int queryMessagesCount() {
        try (Cursor cursor = getReadableDatabase().rawQuery("select count(*) from " + MessageAppDBHelper.TABLE_NAME, new String[]{})) {
            // count(*) yields a single row; 0 is returned only if the cursor has none.
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        }
    }
}
