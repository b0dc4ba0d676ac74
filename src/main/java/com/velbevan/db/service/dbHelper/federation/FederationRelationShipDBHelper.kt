/*
 * Persists Relationship objects in federal_relation as one row per user id and type.
 * getContentValues and fromCursor are inverse mappings: federal_id to mDomainId, user_id to
 * mUserId and type to mType. Neither method validates the values, and onUpgrade does nothing.
 */
package com.velbevan.db.service.dbHelper.federation

import android.content.ContentValues
import android.database.Cursor
import com.velbevan.db.service.dbHelper.DBHelper
import com.velbevan.db.service.getIntOrNull
import com.velbevan.db.service.getStringOrNull
import com.selnotro.atwork.infrastructure.model.Relationship
import com.selnotro.db.SQLiteDatabase

class FederationRelationShipDBHelper : DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        // federal_id is not part of the key, so the same user id with the same type under two
        // federal ids maps to one key and conflicts.
        db.execSQL(
            "CREATE TABLE federal_relation (" +
                        "federal_id text not null ," +
                        "user_id text not null , " +
                        "type int not null ," +
                        "PRIMARY KEY(user_id,type) " +
                    ");"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {

        fun fromCursor(cursor: Cursor): Relationship {
            val federalID = cursor.getStringOrNull("federal_id")
            val userId = cursor.getStringOrNull("user_id")
            // A null type becomes -1, so mType is set even then. Null ids pass straight through as
            // null fields.
            val status = cursor.getIntOrNull("type") ?: -1
            return Relationship().also {
                it.mUserId = userId
                it.mDomainId = federalID
                it.mType = status
            }
        }

        fun getContentValues(relationship: Relationship): ContentValues =
            ContentValues().apply {
                put("federal_id", relationship.mDomainId)
                put("user_id", relationship.mUserId)
                put("type", relationship.mType)
            }
    }
}
