/*
 * Defines the message_ table and its lookup index, with each column name as a public constant so
 * queries share the schema's strings; onUpgrade reruns the same creation.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The chat messages of every session: one row per message, the message itself kept serialized
 * (the IM protocol's message format, base64) beside the columns it is looked up by.
 */
public class MessageDBHelper implements DBHelper {

    public static final String TABLE_NAME = "message_";

    public static final String MSG_ID = "msg_id_";
    public static final String SESSION_ID = "session_id_";
    public static final String DELIVERY_TIME = "delivery_time_";
    /**
     * The trailing underscore, used on every column here, keeps from_ and to_ from being SQL
     * keywords.
     */
    public static final String FROM = "from_";
    public static final String TO = "to_";
    public static final String BODY_TYPE = "body_type_";
    public static final String ORG_ID = "org_id_";
    public static final String READ = "read_";
    public static final String STATUS = "status_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + MSG_ID + " text primary key, "
                + SESSION_ID + " text, "
                + DELIVERY_TIME + " integer, "
                + FROM + " text, "
                + TO + " text, "
                + BODY_TYPE + " text, "
                + ORG_ID + " text, "
                + READ + " text, "
                + STATUS + " text, "
                + CONTENT + " text )");
        // Indexes session then time, so a query that filters one session and orders or ranges by
        // delivery time can use it; the index name must stay unique in the database.
        db.execSQL("CREATE INDEX IF NOT EXISTS message_session_time_ ON " + TABLE_NAME + " ( " + SESSION_ID + ", " + DELIVERY_TIME + " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
