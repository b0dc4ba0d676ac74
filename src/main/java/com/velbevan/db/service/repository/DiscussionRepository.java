/*
 * Keeps each discussion as one row: the whole object as Gson JSON in the content column, with its
 * id, organisation and name copied into their own columns so queries can filter and sort without
 * parsing. Every insert or update goes through insertDiscussion, which replaces the row. The
 * partial updates first read the stored discussion through queryDiscussionDetailInfo, change a
 * field and write the whole object back. One shared instance and one shared Gson serve all calls.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.DiscussionDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The login user's discussions ({@link DiscussionDBHelper}).
 */
public class DiscussionRepository extends W6sBaseRepository {

    private static final DiscussionRepository sInstance = new DiscussionRepository();

    private static final Gson sGson = new Gson();

    public static DiscussionRepository getInstance() {
        return sInstance;
    }

    /** Writes the discussion with its members, replacing the stored one. */
    public boolean insertDiscussion(Discussion discussion) {
        ContentValues values = new ContentValues();
        // The id, organisation and name columns copy fields of the object so that the where and
        // order by clauses of the queries can use them, while content holds everything.
        values.put(DiscussionDBHelper.DISCUSSION_ID, discussion.mDiscussionId);
        values.put(DiscussionDBHelper.ORG_ID, discussion.mOrgId);
        values.put(DiscussionDBHelper.NAME, discussion.mName);
        values.put(DiscussionDBHelper.CONTENT, sGson.toJson(discussion));
        // insertWithOnConflict returns -1 when the row could not be written, so any other row id
        // gives true.
        return -1 != getWritableDatabase().insertWithOnConflict(DiscussionDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the discussion's own fields; the stored members stay when it carries none. */
    public boolean insertDiscussionBasicInfo(Discussion discussion) {
        Discussion stored = queryDiscussionDetailInfo(discussion.mDiscussionId);
        // A null or empty member list counts as carrying none. With 5 members stored, an update
        // with an empty list is written with those 5, while one with 3 members is written with the
        // 3. With nothing stored, the discussion is written as given.
        if (null != stored && (null == discussion.mMemberList || discussion.mMemberList.isEmpty())) {
            discussion.mMemberList = stored.mMemberList;
        }
        return insertDiscussion(discussion);
    }

    /** Forgets the stored discussion (the user is no longer in it). */
    public boolean removeDiscussion(String discussionId) {
        // delete returns the number of rows removed, so an id with no stored row gives false.
        return 0 < getWritableDatabase().delete(DiscussionDBHelper.TABLE_NAME, DiscussionDBHelper.DISCUSSION_ID + " = ?", new String[]{discussionId});
    }

    /** The stored discussion with its members, or null. */
    public Discussion queryDiscussionDetailInfo(String discussionId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + DiscussionDBHelper.CONTENT + " from " + DiscussionDBHelper.TABLE_NAME
                + " where " + DiscussionDBHelper.DISCUSSION_ID + " = ?", new String[]{discussionId})) {
            // Only the first matching row is read; with none, the result is null.
            Discussion discussion = cursor.moveToNext() ? sGson.fromJson(cursor.getString(0), Discussion.class) : null;
            if (null != discussion) {
                discussion.refreshMemberContactList();
            }
            return discussion;
        }
    }

    /** The stored discussions of the organisation, in name order. */
    public List<Discussion> queryDiscussionsByOrgId(String orgId) {
        List<Discussion> discussions = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + DiscussionDBHelper.CONTENT + " from " + DiscussionDBHelper.TABLE_NAME
                + " where " + DiscussionDBHelper.ORG_ID + " = ? order by " + DiscussionDBHelper.NAME, new String[]{orgId})) {
            while (cursor.moveToNext()) {
                // Unlike the detail read, these are not passed through refreshMemberContactList.
                discussions.add(sGson.fromJson(cursor.getString(0), Discussion.class));
            }
        }
        return discussions;
    }

    /** Mutes the discussion until muteUntil (-1: not muted). */
    public boolean updateDiscussionMuteUtil(String discussionId, long muteUntil) {
        // Read, change and write back the whole row: a discussion that is not stored gives false
        // and is not created.
        Discussion stored = queryDiscussionDetailInfo(discussionId);
        if (null == stored) {
            return false;
        }
        stored.muteUntil = muteUntil;
        return insertDiscussion(stored);
    }

    /** Keeps the notice the message announces as the discussion's notice. */
    public boolean updateDiscussionNotice(DiscussionNoticeMessage message) {
        Discussion stored = queryDiscussionDetailInfo(message.getDiscussionId());
        if (null == stored) {
            return false;
        }
        stored.mNotice = message.getText();
        // The notice time is the message's delivery time, not the time it is stored.
        stored.mNoticeTime = message.deliveryTime;
        return insertDiscussion(stored);
    }
}
