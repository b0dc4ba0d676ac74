/*
 * Maps pinned-message records to and from a SQLite table named pin_, keyed by the pair of chat id
 * and message id. onCreate builds the table on a new database, and onUpgrade builds the same
 * schema for databases older than version 500, so the two column lists should be kept identical.
 * fromCursor turns one query row into a PinMessageData, and getContentValues turns one back into a
 * row for writing. The column-name constants are shared by every method, so renaming one renames
 * the stored column.
 */
package com.velbevan.db.service.dbHelper.pin;

import android.content.ContentValues;
import android.database.Cursor;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

public class PinDBHelper implements DBHelper {

    public static final String CHAT_ID = "chat_id_";
    public static final String MSG_ID = "msg_id_";
    public static final String PIN_ID = "pin_id_";
    public static final String PIN_TIME = "time_";
    public static final String OPERATOR_ID = "operator_id_";
    public static final String OPERATOR_NAME = "operator_name_";
    public static final String DELIVERY_TIME = "delivery_time_";
    public static final String SOURCE_NAME = "source_";
    public static final String SOURCE_AVATAR = "source_avatar_";
    public static final String SOURCE_ID = "source_id_";
    public static final String MSG_DATA = "msg_data_";

    public static final String SEARCHABLE_TEXT = "searchable_text_";

    public static final String VISIBLE_SCOPE = "visible_scope_";

    public static final String BODY_TYPE = "body_type_";


    private static final String TAG = PinDBHelper.class.getSimpleName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per message per chat, so a second row with the
        // same chat_id_ and msg_id_ pair violates the key. IF NOT EXISTS makes this a no-op when
        // the table is already there.
        final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS pin_ ( "
                + CHAT_ID + " text ," + MSG_ID + " text ," + PIN_ID + " text ," + PIN_TIME + " integer ,"
                + OPERATOR_ID + " text ," + OPERATOR_NAME + " text ,"
                + DELIVERY_TIME + " integer ,"
                + SOURCE_NAME + " text ," + SOURCE_AVATAR + " text ," + SOURCE_ID + " text ,"
                + MSG_DATA + " blob ,"


                + SEARCHABLE_TEXT + " text ,"
                + VISIBLE_SCOPE + " integer ,"
                + BODY_TYPE + " integer ," +



                " primary key  ( " + CHAT_ID + "," + MSG_ID + " )  ) ";

        // Logs the full statement at info level each time the table is created.
        Logger.i(TAG, "SQL = "+ CREATE_TABLE);
        db.execSQL(CREATE_TABLE);

    }

    static public PinMessageData fromCursor(Cursor c) {

        PinMessageData pin = new PinMessageData();

        // getColumnIndex returns -1 when the cursor's projection lacks the column, so a query that
        // selects only some columns leaves the other fields at their PinMessageData defaults
        // instead of throwing.
        int chatIdIndex = c.getColumnIndex(CHAT_ID);
        if (chatIdIndex != -1) pin.chatId = c.getString(chatIdIndex);

        int msgIdIndex = c.getColumnIndex(MSG_ID);
        if (msgIdIndex != -1) pin.msgId = c.getString(msgIdIndex);

        int pinIdIndex = c.getColumnIndex(PIN_ID);
        if (pinIdIndex != -1) pin.pinId = c.getString(pinIdIndex);

        int pinTimeIndex = c.getColumnIndex(PIN_TIME);
        if (pinTimeIndex != -1) pin.pinTime = c.getLong(pinTimeIndex);

        int operatorIdIndex = c.getColumnIndex(OPERATOR_ID);
        if (operatorIdIndex != -1) pin.operatorId = c.getString(operatorIdIndex);

        int operatorNameIndex = c.getColumnIndex(OPERATOR_NAME);
        if (operatorNameIndex != -1) pin.operatorName = c.getString(operatorNameIndex);

        int deliveryTimeIndex = c.getColumnIndex(DELIVERY_TIME);
        if (deliveryTimeIndex != -1) pin.deliveryTime = c.getLong(deliveryTimeIndex);

        int sourceNameIndex = c.getColumnIndex(SOURCE_NAME);
        if (sourceNameIndex != -1) pin.sourceName = c.getString(sourceNameIndex);

        int sourceAvatarIndex = c.getColumnIndex(SOURCE_AVATAR);
        if (sourceAvatarIndex != -1) pin.sourceAvatar = c.getString(sourceAvatarIndex);

        int sourceIdIndex = c.getColumnIndex(SOURCE_ID);
        if (sourceIdIndex != -1) pin.sourceId = c.getString(sourceIdIndex);

        int bodyTypeIndex = c.getColumnIndex(BODY_TYPE);
        if (bodyTypeIndex != -1) pin.bodyType = c.getString(bodyTypeIndex);

        int msgDataIndex = c.getColumnIndex(MSG_DATA);
        // This block must stay after the reads of msg_id_, delivery_time_ and body_type_, because
        // the conversion call below uses those fields. Moved earlier, it would get their default
        // values.
        if (msgDataIndex != -1) {
            c.getBlob(msgDataIndex);

            // The raw stored body is kept as text on the record alongside the message built from
            // it.
            pin.body =  c.getString(msgDataIndex);
            pin.dataMessage = MessageCovertUtil.covertPureBodyToMessage(pin.msgId, pin.deliveryTime, pin.bodyType, pin.body);
        }

        int searchableTextIndex = c.getColumnIndex(SEARCHABLE_TEXT);
        if (searchableTextIndex != -1) pin.searchableText = c.getString(searchableTextIndex);

        int visibleScopeIndex = c.getColumnIndex(VISIBLE_SCOPE);
        // visible_scope_ is read as an int, which matches its integer column type.
        if (visibleScopeIndex != -1) pin.visibleScope = c.getInt(visibleScopeIndex);


        return pin;
    }


    /**
     * Builds the row for an insert or update with every column always present, including the two
     * key columns. A null field is put as an explicit null, so an update with these values clears
     * that column rather than leaving it unchanged.
     */
    public static ContentValues getContentValues(PinMessageData item) {

        ContentValues cv = new ContentValues();

        cv.put(CHAT_ID, item.chatId);
        cv.put(MSG_ID, item.msgId);
        cv.put(PIN_ID, item.pinId);
        cv.put(PIN_TIME, item.pinTime);
        cv.put(OPERATOR_ID, item.operatorId);
        cv.put(OPERATOR_NAME, item.operatorName);
        cv.put(DELIVERY_TIME, item.deliveryTime);
        cv.put(SOURCE_NAME, item.sourceName);
        cv.put(SOURCE_AVATAR, item.sourceAvatar);
        cv.put(SOURCE_ID, item.sourceId);
        // The body string goes into the blob-typed msg_data_ column, and fromCursor reads it back
        // with getString.
        cv.put(MSG_DATA, item.body);
        cv.put(SEARCHABLE_TEXT, item.searchableText);
        cv.put(VISIBLE_SCOPE, item.visibleScope);
        cv.put(BODY_TYPE, item.bodyType);

        return cv;
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases at version 500 or later skip this step and are left as they are. Because the
        // statement uses IF NOT EXISTS, an existing pin_ table keeps its old schema and no columns
        // are added to it.
        if(oldVersion < 500) {
            BaseDatabaseHelper.createTable(db, "CREATE TABLE IF NOT EXISTS pin_ ( "
                    + CHAT_ID + " text ," + MSG_ID + " text ," + PIN_ID + " text ," + PIN_TIME + " integer ,"
                    + OPERATOR_ID + " text ," + OPERATOR_NAME + " text ,"
                    + DELIVERY_TIME + " integer ,"
                    + SOURCE_NAME + " text ," + SOURCE_AVATAR + " text ," + SOURCE_ID + " text ,"
                    + MSG_DATA + " blob ,"
                    + SEARCHABLE_TEXT + " text ,"
                    + VISIBLE_SCOPE + " integer ,"
                    + BODY_TYPE + " integer ,"

                    + " primary key  ( " + CHAT_ID + "," + MSG_ID + " )  ) ");
        }
    }
}
