/*
 * Maps a media id to a local file path in the local_file_paths table. Inserts replace any row that
 * clashes on a table constraint.
 */
package com.velbevan.db.service.repository

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.LocalFilePathDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository

class LocalFilePathDbRepository: W6sBaseRepository() {

    fun queryLocalFilePathByMediaId(mediaId: String) : String? {
        val db = readableDatabase

        var sql = "select * from local_file_paths where media_id = ?"
        // Starts as an empty string, so a media id with no row returns "" rather than null. If
        // several rows match, the last one read wins, and a null path becomes "".
        var localFilePath:String? = ""

        db.rawQuery(sql, arrayOf(mediaId)).use { cursor ->
            while (cursor != null && cursor.moveToNext()) {
                localFilePath = LocalFilePathDBHelper.fromCursor(cursor).localFilePath ?: ""
            }
        }

        return localFilePath;
    }

    fun insertLocalFile(mediaId: String, localFilePath: String) : Boolean {
        return writableDatabase.insertWithOnConflict(
                "local_file_paths",
                null,
                LocalFilePathDBHelper.getContentValues(mediaId, localFilePath),
                SQLiteDatabase.CONFLICT_REPLACE) != -1L
    }
}
