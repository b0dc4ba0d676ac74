/*
 * Maps behavior log items to and from rows of the log_ table, which onCreate builds with id_ as
 * its key. getContentValue copies a few fields into their own columns, serializes the whole item
 * as Gson JSON into the data_ blob, sets uploaded_ to 0 and derives a day string from the begin
 * time. fromCursor works in reverse: it rebuilds the item from the blob first, then overwrites
 * fields with any column values present, so the columns take precedence over the copy inside the
 * blob. Both directions build Gson with ByteArrayToBase64TypeAdapter for byte[] fields, and they
 * must stay alike for the blob to read back.
 */
package com.velbevan.db.service.dbHelper.behavior;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.Nullable;

import com.velbevan.db.service.dbHelper.DBHelper;
import com.selnotro.atwork.infrastructure.model.log.behavior.LogItem;
import com.selnotro.atwork.infrastructure.model.log.behavior.Status;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.utils.ByteArrayToBase64TypeAdapter;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.db.SQLiteDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class BehaviorLogDBHelper implements DBHelper {

    private static final String TAG = BehaviorLogDBHelper.class.getCanonicalName();

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE IF NOT EXISTS ");
        builder.append("log_" + " ( ");
        builder.append("id_" + " text ,");
        builder.append("uploaded_" + " integer ,");
        builder.append("day_" + " text ,");
        builder.append("type_" + " text ,");
        builder.append("begin_" + " integer ,");
        builder.append("end_" + " integer ,");
        builder.append("status" + " integer ,");
        builder.append("data_" + " blob ,");
        // id_ is the sole key, so each log item id maps to at most one row.
        builder.append(" primary key  ( ");
        builder.append("id_" + " )  ) ");

        Logger.d(TAG, "sql = " + builder.toString());

        db.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Builds the row for one item. mType and mStatus must be non-null because toString is called
     * on them, and mBegin feeds both begin_ and day_. The values always carry uploaded_ 0, so
     * writing an item with them marks its row as not uploaded.
     */
    public static ContentValues getContentValue(LogItem logItem) {
        ContentValues values = new ContentValues();
        values.put("id_", logItem.mId);
        values.put("begin_", logItem.mBegin);
        values.put("end_", logItem.mEnd);
        values.put("type_", logItem.mType.toString());
        values.put("status", logItem.mStatus.toString());

        Gson gson = new GsonBuilder().registerTypeAdapter(byte[].class, new ByteArrayToBase64TypeAdapter()).create();
        String data = gson.toJson(logItem);
        // getBytes here and new String in fromCursor both use the platform default charset, which
        // lets the JSON text come back unchanged.
        values.put("data_", data.getBytes());

        //unuploaded
        values.put("uploaded_", 0);
        // day
        String day = TimeUtil.getStringForMillis(logItem.mBegin, "yyyy-MM-dd");
        // day_ is the begin time rendered by TimeUtil with the yyyy-MM-dd pattern, so every item
        // that begins on the same calendar day gets the same day_ string; the end time plays no
        // part.
        values.put("day_", day);
        return values;
    }

    /**
     * Returns null when the cursor has no data_ column or Gson yields no object from the blob.
     * Otherwise each listed column that exists replaces the matching field parsed from the JSON,
     * so a query that selects only some columns still works and leaves the other fields as stored
     * in the blob.
     */
    @Nullable
    public static LogItem fromCursor(Cursor cursor) {
        LogItem logItem  = null;
        int dataIndex = cursor.getColumnIndex("data_");
        if (-1 != dataIndex) {
            byte[] data = cursor.getBlob(dataIndex);
            String json = new String(data);
            Gson gson = new GsonBuilder().registerTypeAdapter(byte[].class, new ByteArrayToBase64TypeAdapter()).create();
            logItem = gson.fromJson(json, LogItem.class);
        }

        if (null == logItem) {
            return null;
        }

        dataIndex = cursor.getColumnIndex("id_");
        if (-1 != dataIndex) {
            logItem.mId = cursor.getString(dataIndex);
        }

        dataIndex = cursor.getColumnIndex("uploaded_");
        if (-1 != dataIndex) {
            // Only a stored 1 counts as uploaded; the 0 written by getContentValue, or any other
            // number, gives false.
            logItem.mUpload = 1 == cursor.getInt(dataIndex);
        }

        dataIndex = cursor.getColumnIndex("day_");
        if (-1 != dataIndex) {
            logItem.mDay = cursor.getString(dataIndex);
        }

        dataIndex = cursor.getColumnIndex("type_");
        if (-1 != dataIndex) {
            // type_ and status hold the toString text written by getContentValue and are turned
            // back with valueOf, so that text must be a name valueOf accepts.
            logItem.mType = Type.valueOf(cursor.getString(dataIndex));
        }

        dataIndex = cursor.getColumnIndex("status");
        if (-1 != dataIndex) {
            logItem.mStatus = Status.valueOf(cursor.getString(dataIndex));
        }

        dataIndex = cursor.getColumnIndex("begin_");
        if (-1 != dataIndex) {
            long begin = cursor.getLong(dataIndex);
            // A zero begin_ or end_ is treated as unset and keeps the time parsed from the blob;
            // for example begin_ 0 with a blob mBegin of 5000 leaves mBegin at 5000.
            if (0 != begin) {
                logItem.mBegin = begin;
            }
        }

        dataIndex = cursor.getColumnIndex("end_");
        if (-1 != dataIndex) {
            long end = cursor.getLong(dataIndex);
            if (0 != end) {
                logItem.mEnd = end;
            }
        }

        return logItem;
    }

}
