package com.velbevan.db.service.dbHelper

import android.content.ContentValues
import android.database.Cursor

import com.selnotro.db.BaseDatabaseHelper
import com.selnotro.db.SQLiteDatabase
import com.w6s.model.MessageTags

/**
 * The message tags of each service app (app_id_, tag_id_ is the key), kept to filter the app's
 * message history without the network.
 */
class MessageTagsDBHelper : DBHelper {

    private val SQL_EXEC = "CREATE TABLE IF NOT EXISTS message_tags_ ( app_id_ text ,tag_id_ text ,name_ text ,tw_name_ text ,en_name_ text ,sort_ integer , primary key  ( app_id_, tag_id_ )  ) "

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_EXEC)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        BaseDatabaseHelper.createTable(db, SQL_EXEC)
    }

    companion object {
        /** sort keeps the order the server gave the tags. */
        @JvmStatic
        fun getContentValues(appId: String, sort: Int, tags: MessageTags): ContentValues = ContentValues().apply {
            put("app_id_", appId)
            put("tag_id_", tags.tagId)
            put("name_", tags.name)
            put("tw_name_", tags.twName)
            put("en_name_", tags.enName)
            put("sort_", sort)
        }

        @JvmStatic
        fun fromCursor(cursor: Cursor): MessageTags = MessageTags(
            cursor.getString(cursor.getColumnIndexOrThrow("tag_id_")) ?: "",
            cursor.getString(cursor.getColumnIndexOrThrow("name_")),
            cursor.getString(cursor.getColumnIndexOrThrow("tw_name_")),
            cursor.getString(cursor.getColumnIndexOrThrow("en_name_"))
        )
    }
}
