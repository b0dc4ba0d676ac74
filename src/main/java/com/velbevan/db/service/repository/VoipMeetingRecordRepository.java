package com.velbevan.db.service.repository;

import android.content.ContentValues;

import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingStatus;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.VoipMeetingRecordDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

/**
 * The user's voip meeting records ({@link VoipMeetingRecordDBHelper}).
 */
public class VoipMeetingRecordRepository extends W6sBaseRepository {

    private static final VoipMeetingRecordRepository sInstance = new VoipMeetingRecordRepository();

    public static VoipMeetingRecordRepository getInstance() {
        return sInstance;
    }

    /** Keeps how the meeting ended and how long the user was in it (ms); true when written. */
    public boolean updateMeetingInfo(String meetingId, VoipMeetingStatus status, long timeLengthInMS) {
        ContentValues values = new ContentValues();
        values.put(VoipMeetingRecordDBHelper.MEETING_ID, meetingId);
        values.put(VoipMeetingRecordDBHelper.STATUS, status.name());
        values.put(VoipMeetingRecordDBHelper.TIME_LENGTH, timeLengthInMS);
        return -1 != getWritableDatabase().insertWithOnConflict(VoipMeetingRecordDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
