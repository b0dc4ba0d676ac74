/*
 * Stores one work-status snapshot per user and converts between table rows and
 * WorkStatusSnapshotData. getContentValues writes the scalar fields directly and serialises the
 * agents list to JSON, storing it as bytes in a blob column. fromCursor reverses this by decoding
 * the blob back to a string and parsing it into agent objects. Both directions register the same
 * Base64 adapter for byte arrays, so byte-array fields inside agents round-trip as text. onUpgrade
 * creates the table only for databases older than version 604.
 */
package com.velbevan.db.service.dbHelper

import android.content.ContentValues
import android.database.Cursor

import com.velbevan.db.service.extension.getBlobOrNull
import com.velbevan.db.service.extension.getLongOrNull
import com.velbevan.db.service.extension.getStringOrNull
import com.selnotro.atwork.infrastructure.model.workStatus.data.WorkStatusAgentData
import com.selnotro.atwork.infrastructure.model.workStatus.data.WorkStatusSnapshotData
import com.selnotro.atwork.infrastructure.utils.ByteArrayToBase64TypeAdapter
import com.selnotro.db.SQLiteDatabase
import com.google.gson.GsonBuilder

class UserWorkStatusDBHelper: DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        // user_id is the primary key, so each user has at most one snapshot row. There is no IF
        // NOT EXISTS, so running this on an existing table throws.
        db.execSQL("CREATE TABLE user_work_status (user_id text not null ,icon text not null ,title text not null, status_time int ,agents blob  ,PRIMARY KEY(user_id) );")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 604) {
            // The catch absorbs the error thrown when the table already exists, letting the
            // upgrade continue.
            try {
                onCreate(db)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        fun fromCursor(cursor: Cursor): WorkStatusSnapshotData {
            val userId = cursor.getStringOrNull("user_id")
            val icon = cursor.getStringOrNull("icon")
            val title = cursor.getStringOrNull("title")
            val statusTime = cursor.getLongOrNull("status_time")
            val agentsBytes = cursor.getBlobOrNull("agents")
            // Each checkNotNull throws IllegalStateException on a null column and smart-casts the
            // value to non-null for the constructor. Because status_time and agents may be null in
            // the schema, a row with either one empty makes this method throw.
            checkNotNull(userId)
            checkNotNull(icon)
            checkNotNull(title)
            checkNotNull(statusTime)
            checkNotNull(agentsBytes)
            val agents = agentsBytes.let {

                val gson = GsonBuilder()
                    .registerTypeAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
                    .create()

                // String(it) decodes the bytes as UTF-8, which matches toByteArray in
                // getContentValues.
                gson.fromJson(String(it), Array<WorkStatusAgentData>::class.java).toList()
            }

            val snapshotData = WorkStatusSnapshotData(userId, icon, title, statusTime, agents)

            return snapshotData
        }

        fun getContentValues(workStatusSnapshotData: WorkStatusSnapshotData): ContentValues {
            val contentValues = ContentValues()

            contentValues.put("user_id", workStatusSnapshotData.userId)
            contentValues.put("icon", workStatusSnapshotData.icon)
            contentValues.put("title", workStatusSnapshotData.title)
            contentValues.put("status_time", workStatusSnapshotData.statusTime)

            val agents = workStatusSnapshotData.agents
            val agentsJson = agents.let {
                val gson = GsonBuilder()
                    .registerTypeAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
                    .create()
                gson.toJson(agents)
            }

            // toByteArray encodes the JSON as UTF-8, which is the form fromCursor expects to
            // decode.
            contentValues.put("agents", agentsJson.toByteArray())

            return contentValues
        }
    }


}
