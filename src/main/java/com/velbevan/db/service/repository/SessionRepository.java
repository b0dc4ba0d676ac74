/*
 * Keeps sessions for the login user's database, which the base repository looks up on each call.
 * Each row holds the whole session as Gson JSON in CONTENT, next to a few plain columns used only
 * for filtering and ordering. Writes use CONFLICT_REPLACE. Reads take only the JSON column and
 * rebuild Session objects from it, newest lastTimestamp first.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.SessionDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The login user's sessions ({@link SessionDBHelper}).
 */
public class SessionRepository extends W6sBaseRepository {

    private static final SessionRepository sInstance = new SessionRepository();

    private static final Gson sGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static SessionRepository getInstance() {
        return sInstance;
    }

    /** Writes the session, replacing a stored one with the same identifier. */
    public boolean updateSession(Session session) {
        ContentValues values = new ContentValues();
        values.put(SessionDBHelper.IDENTIFIER, session.identifier);
        // Enums are stored by name() and null stays SQL null, so the entry-type query can match on
        // entryType.name().
        values.put(SessionDBHelper.TYPE, null == session.type ? null : session.type.name());
        values.put(SessionDBHelper.ENTRY_TYPE, null == session.entryType ? null : session.entryType.name());
        values.put(SessionDBHelper.LAST_TIMESTAMP, session.lastTimestamp);
        // Readers parse only this column; the columns above never rebuild a Session.
        values.put(SessionDBHelper.CONTENT, sGson.toJson(session));
        // insertWithOnConflict returning -1 is the only case reported as failure.
        return -1 != getWritableDatabase().insertWithOnConflict(SessionDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Forgets the stored session (its chat left the list for good). */
    public boolean removeSession(String identifier) {
        // True only when at least one row was deleted, so an unknown identifier gives false.
        return 0 < getWritableDatabase().delete(SessionDBHelper.TABLE_NAME, SessionDBHelper.IDENTIFIER + " = ?", new String[]{identifier});
    }

    /** Every stored session, newest first (the chat list as it was left). */
    public List<Session> querySessions() {
        List<Session> sessions = new ArrayList<>();
        // try-with-resources closes the cursor even when Gson throws on a malformed row.
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + SessionDBHelper.CONTENT + " from " + SessionDBHelper.TABLE_NAME
                + " order by " + SessionDBHelper.LAST_TIMESTAMP + " desc", null)) {
            while (cursor.moveToNext()) {
                Session session = sGson.fromJson(cursor.getString(0), Session.class);
                // A null or empty CONTENT makes Gson return null, and such rows are skipped, as
                // are sessions with no identifier.
                if (null != session && null != session.identifier) {
                    sessions.add(session);
                }
            }
        }
        return sessions;
    }

    /** The latest session entered through this entry type (e.g. the mail session), or null. */
    public Session queryEmailSessionByEntryTye(Session.EntryType entryType) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + SessionDBHelper.CONTENT + " from " + SessionDBHelper.TABLE_NAME
                + " where " + SessionDBHelper.ENTRY_TYPE + " = ? order by " + SessionDBHelper.LAST_TIMESTAMP + " desc limit 1", new String[]{entryType.name()})) {
            // With limit 1 only the newest matching row is parsed. entryType must be non-null
            // because name() is called on it. Unlike querySessions, this path does no identifier
            // check.
            return cursor.moveToNext() ? sGson.fromJson(cursor.getString(0), Session.class) : null;
        }
    }
}
