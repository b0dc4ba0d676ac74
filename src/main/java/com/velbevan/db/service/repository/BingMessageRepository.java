/*
 * Stores bing messages in one table keyed by bing id. The class name is kept next to the Gson
 * JSON, so reading a row rebuilds the exact subclass. Read status has a column of its own, and on
 * reading it replaces whatever read value the JSON carries. A write tries an update first and
 * inserts only when no row matched. Single reads, full lists and search all go through fromCursor,
 * which returns null for rows whose class cannot be loaded or cast, and callers drop those rows.
 * BingReplyRepository reuses escapeLike for its own search.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.velbevan.db.service.dbHelper.BingMessageDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The bing notices that came as chat messages ({@link BingMessageDBHelper}); a bing message's
 * delivery id is its bing id, so a later message about the same bing replaces the stored one.
 */
public class BingMessageRepository extends W6sBaseRepository {

    private static final BingMessageRepository sInstance = new BingMessageRepository();

    public static BingMessageRepository getInstance() {
        return sInstance;
    }

    /** Writes the bing message; a bing stored before keeps its read status. */
    public boolean insertOrUpdateBingMessage(BingPostMessage message) {
        ContentValues values = new ContentValues();
        values.put(BingMessageDBHelper.BING_ID, message.deliveryId);
        values.put(BingMessageDBHelper.MESSAGE_CLASS, message.getClass().getName());
        values.put(BingMessageDBHelper.DELIVERY_TIME, message.deliveryTime);
        values.put(BingMessageDBHelper.SEARCH_TEXT, message.getSearchAbleString());
        values.put(BingMessageDBHelper.CONTENT, new Gson().toJson(message));
        // The values hold no READ column yet, so updating an existing row leaves its read status
        // as it was. Only the insert below sets it.
        if (0 < getWritableDatabase().update(BingMessageDBHelper.TABLE_NAME, values, BingMessageDBHelper.BING_ID + " = ?", new String[]{message.deliveryId})) {
            return true;
        }
        // A message with no read status is stored as Unread, so every inserted row gets a status
        // name that fromCursor can turn back into an enum.
        values.put(BingMessageDBHelper.READ, (null == message.read ? ReadStatus.Unread : message.read).name());
        return -1 != getWritableDatabase().insert(BingMessageDBHelper.TABLE_NAME, null, values);
    }

    /** The stored bing message of this bing, or null. */
    public BingPostMessage queryBingMessage(String bingId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from " + BingMessageDBHelper.TABLE_NAME + " where "
                + BingMessageDBHelper.BING_ID + " = ?", new String[]{bingId})) {
            // On a fresh cursor, moveToNext lands on the first row. The result can still be null
            // when fromCursor cannot rebuild that row.
            return cursor.moveToNext() ? fromCursor(cursor) : null;
        }
    }

    /** Every stored bing message, newest first. */
    public List<BingPostMessage> queryBingMessages() {
        List<BingPostMessage> messages = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from " + BingMessageDBHelper.TABLE_NAME + " order by "
                + BingMessageDBHelper.DELIVERY_TIME + " desc", null)) {
            while (cursor.moveToNext()) {
                BingPostMessage message = fromCursor(cursor);
                if (null != message) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /** The bing messages whose text holds searchValue, newest first. */
    public List<ChatPostMessage> searchBingMessages(Context context, String searchValue) {
        List<ChatPostMessage> messages = new ArrayList<>();
        // The escaped value is wrapped in % for a substring match, and escape '\' tells SQLite to
        // treat the backslashes that escapeLike adds as escapes. For example, "50%_off" becomes
        // "%50\%\_off%", which matches that literal text and not any character in place of % or _.
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from " + BingMessageDBHelper.TABLE_NAME + " where "
                + BingMessageDBHelper.SEARCH_TEXT + " like ? escape '\\' order by " + BingMessageDBHelper.DELIVERY_TIME + " desc",
                new String[]{"%" + escapeLike(searchValue) + "%"})) {
            while (cursor.moveToNext()) {
                BingPostMessage message = fromCursor(cursor);
                if (null != message) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /**
     * When no row has this bing id, nothing changes and no error is raised, because the update
     * count is ignored.
     */
    public void updateReadStatus(String bingId, ReadStatus readStatus) {
        ContentValues values = new ContentValues();
        values.put(BingMessageDBHelper.READ, readStatus.name());
        getWritableDatabase().update(BingMessageDBHelper.TABLE_NAME, values, BingMessageDBHelper.BING_ID + " = ?", new String[]{bingId});
    }

    /**
     * Backslashes are doubled first, so the backslashes added later for % and _ are not doubled
     * again. A null value gives "", and the pattern becomes "%%", which matches every row whose
     * search text is not null.
     */
    static String escapeLike(String value) {
        return null == value ? "" : value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }

    private static BingPostMessage fromCursor(Cursor cursor) {
        try {
            Class<?> messageClass = Class.forName(cursor.getString(cursor.getColumnIndexOrThrow(BingMessageDBHelper.MESSAGE_CLASS)));
            BingPostMessage message = (BingPostMessage) new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow(BingMessageDBHelper.CONTENT)), messageClass);
            // The read column decides the status, whatever read value was serialized into the
            // JSON.
            message.read = ReadStatus.valueOf(cursor.getString(cursor.getColumnIndexOrThrow(BingMessageDBHelper.READ)));
            return message;
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }
}
