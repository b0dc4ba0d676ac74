package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * How the user's voip meetings ended: one row per meeting, its status (VoipMeetingStatus name) and
 * how long the user was in it.
 */
public class VoipMeetingRecordDBHelper implements DBHelper {

    public static final String TABLE_NAME = "voip_meeting_record_";

    public static final String MEETING_ID = "meeting_id_";
    public static final String STATUS = "status_";
    public static final String TIME_LENGTH = "time_length_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + MEETING_ID + " text primary key, "
                + STATUS + " text, "
                + TIME_LENGTH + " integer )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
