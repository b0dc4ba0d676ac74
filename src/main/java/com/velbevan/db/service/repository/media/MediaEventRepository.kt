/*
 * Stores and reads media event records in the media_event_record table through the inherited
 * writableDatabase. MediaEventDBHelper converts each record to and from a row.
 */
package com.velbevan.db.service.repository.media

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.media.MediaEventDBHelper
import com.velbevan.db.service.dbHelper.media.MediaEventRecord
import com.velbevan.db.service.w6s.W6sBaseRepository

object MediaEventRepository : W6sBaseRepository() {

    /**
     * @return true - 成功
     */
    fun insertMediaEventRecord(mediaEventRecord: MediaEventRecord): Boolean {
        // CONFLICT_REPLACE replaces a row that clashes on a unique constraint instead of failing.
        // A failed insert returns -1, which maps to false.
        return writableDatabase.insertWithOnConflict(
            "media_event_record",
            null,
            MediaEventDBHelper.getContentValues(mediaEventRecord),
            SQLiteDatabase.CONFLICT_REPLACE
        ) != -1L
    }

    fun queryMediaEventRecord(
        playId: String,
    ): MediaEventRecord? {
        val cursor = writableDatabase.rawQuery(
            "select * from media_event_record " +
                    " where play_id = ?",
            arrayOf(playId)
        )

        return cursor.use {
            // With no matching row the result is null. If several rows share the play_id, only the
            // first is converted.
            if (!cursor.moveToFirst()) return null

            return MediaEventDBHelper.fromCursor(it)
        }
    }
}
