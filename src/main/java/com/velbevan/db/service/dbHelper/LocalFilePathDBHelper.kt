/*
 * Defines the local_file_paths table, which maps a media id to a local file path, and converts
 * between its rows and LocalFileDBData. The companion helpers build the ContentValues for one row
 * and read one cursor row back into an object.
 */
package com.velbevan.db.service.dbHelper

import android.content.ContentValues
import android.database.Cursor

import com.selnotro.atwork.infrastructure.newmessage.post.localfile.LocalFileDBData
import com.selnotro.db.BaseDatabaseHelper
import com.selnotro.db.SQLiteDatabase

class LocalFilePathDBHelper : DBHelper {

    /**
     * media_id is the primary key, so the table keeps one path per media id; IF NOT EXISTS lets
     * the same statement run again during upgrade.
     */
    private val SQL_EXEC = "CREATE TABLE IF NOT EXISTS local_file_paths ( media_id text ,local_file_path text ,extra text , primary key  ( media_id )  ) "

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_EXEC)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // For an oldVersion below 623 the table is created: upgrading from 600 creates it, and
        // upgrading from 623 or later does nothing.
        val oldV = 623
        if(oldV > oldVersion) {
            BaseDatabaseHelper.createTable(db, SQL_EXEC)
        }
    }

    companion object {
        fun getContentValues(mediaId: String, localFile: String): ContentValues {
            val contentValues = ContentValues()
            contentValues.put("media_id", mediaId)
            contentValues.put("local_file_path", localFile)
            contentValues.put("extra", "")
            return contentValues;
        }

        /**
         * A field whose column is absent from the cursor keeps LocalFileDBData's default value.
         */
        fun fromCursor(cursor: Cursor): LocalFileDBData {
            val localFileDBData = LocalFileDBData()
            cursor.getColumnIndex("media_id").let {
                if (it != -1) {
                    localFileDBData.mediaId = cursor.getString(it)
                }
            }
            cursor.getColumnIndex("local_file_path").let {
                if (it != -1) {
                    localFileDBData.localFilePath = cursor.getString(it)
                }
            }
            cursor.getColumnIndex("extra").let {
                if (it != -1) {
                    localFileDBData.extra = cursor.getString(it)
                }
            }
            return localFileDBData
        }
    }
}
