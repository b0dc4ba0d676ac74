/*
 * Creates the media_event_record table, keyed by play_id, and converts between its rows and
 * MediaEventRecord. onUpgrade calls onCreate again for databases older than version 621. The
 * companion's getContentValues turns a record into column values for writing, and fromCursor reads
 * a cursor row back into a record.
 */
package com.velbevan.db.service.dbHelper.media

import android.content.ContentValues
import android.database.Cursor
import com.velbevan.db.service.dbHelper.DBHelper
import com.selnotro.db.SQLiteDatabase
import com.velbevan.db.service.getLongOrNull
import com.velbevan.db.service.getStringOrNull

class MediaEventDBHelper : DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        val sql = """CREATE TABLE media_event_record (play_id text not null, play_url text, play_time integer, log_file_path text, PRIMARY KEY(play_id) )"""
        db.execSQL(sql)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Upgrading from version 620 creates the table, while upgrading from 621 or later does
        // nothing. Any exception from creating the table is printed and dropped, so the rest of
        // the upgrade goes on.
        if (oldVersion < 621) {
            try {
                this.onCreate(db)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Reads the row the cursor is positioned on. If any of the four columns is missing or SQL
         * NULL, checkNotNull throws IllegalStateException.
         */
        fun fromCursor(cursor: Cursor): MediaEventRecord {
            val playId = cursor.getStringOrNull("play_id")
            val playUrl = cursor.getStringOrNull("play_url")
            val playTime = cursor.getLongOrNull("play_time")
            val logFilePath = cursor.getStringOrNull("log_file_path")
            return MediaEventRecord(
                playId = checkNotNull(playId),
                playUrl = checkNotNull(playUrl),
                playTime = checkNotNull(playTime),
                logFilePath = checkNotNull(logFilePath)
            )
        }

        fun getContentValues(mediaEventRecord: MediaEventRecord): ContentValues {
            val values = ContentValues()
            values.put("play_id", mediaEventRecord.playId)
            values.put("play_url", mediaEventRecord.playUrl)
            values.put("play_time", mediaEventRecord.playTime)
            values.put("log_file_path", mediaEventRecord.logFilePath)
            return values
        }

    }
}
