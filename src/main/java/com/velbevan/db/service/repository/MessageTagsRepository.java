package com.velbevan.db.service.repository;

import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.MessageTagsDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.w6s.model.MessageTags;

import java.util.ArrayList;
import java.util.List;

/** The message tags of service apps, as the server last sent them. */
public class MessageTagsRepository extends W6sBaseRepository {

    private static final MessageTagsRepository sInstance = new MessageTagsRepository();

    public static MessageTagsRepository getInstance() {
        return sInstance;
    }

    /** The app's tags in the server's order; empty when none are stored. */
    public List<MessageTags> getMessageTags(String appId) {
        List<MessageTags> tags = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from message_tags_ where app_id_ = ? order by sort_", new String[]{appId})) {
            while (null != cursor && cursor.moveToNext()) {
                tags.add(MessageTagsDBHelper.fromCursor(cursor));
            }
        }
        return tags;
    }

    public List<MessageTags> getMessageTags(App app) {
        return getMessageTags(app.mAppId);
    }

    /** The app's tags become exactly the given ones (entries that are not MessageTags are skipped). */
    public void saveMessageTags(List<?> tags, String appId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete("message_tags_", "app_id_ = ?", new String[]{appId});
            int sort = 0;
            for (Object tag : tags) {
                if (tag instanceof MessageTags) {
                    db.insertWithOnConflict("message_tags_", null, MessageTagsDBHelper.getContentValues(appId, sort++, (MessageTags) tag), SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
