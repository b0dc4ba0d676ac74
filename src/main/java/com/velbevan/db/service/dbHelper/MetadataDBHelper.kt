/*
 * Defines the metadata table and converts W6sMetadataData to and from its rows. A row keeps the
 * key fields as plain columns and the whole object as UTF-8 JSON in a blob. Both directions use a
 * Gson instance with the same ByteArray adapter so that the blob reads back into the same shape.
 */
package com.velbevan.db.service.dbHelper

import android.content.ContentValues
import android.database.Cursor

import com.velbevan.db.service.getBlobOrNull
import com.velbevan.db.service.getLongOrNull
import com.velbevan.db.service.getStringOrNull
import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataData
import com.selnotro.atwork.infrastructure.utils.ByteArrayToBase64TypeAdapter
import com.selnotro.db.SQLiteDatabase
import com.google.gson.GsonBuilder

class MetadataDBHelper : DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        // There is no IF NOT EXISTS, so running this on a database that already has the table
        // throws; rows are keyed by the id, category and property triple.
        db.execSQL(
            "CREATE TABLE metadata (id text not null, category text not null, property text not null, refresh_time int, metadata blob, searchable text, PRIMARY KEY(id,category,property) );"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        val oldV = 624
        // For an oldVersion below 624 the table is created; any exception, such as one for a table
        // that already exists, is printed and ignored.
        if (oldV > oldVersion) {
            try {
                onCreate(db)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun getContentValues(metadata: W6sMetadataData): ContentValues {
            val contentValues = ContentValues()
            contentValues.put("id", metadata.id)
            contentValues.put("category", metadata.category)
            contentValues.put("property", metadata.property)
            contentValues.put("refresh_time", metadata.refreshTime)
            contentValues.put("searchable", metadata.searchable)
            val gson = GsonBuilder()
                .registerTypeAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
                .create()
            // The entire object is serialized, key fields included, and ByteArray fields go
            // through ByteArrayToBase64TypeAdapter.
            val metadataJson = gson.toJson(metadata).toByteArray(Charsets.UTF_8)
            contentValues.put("metadata", metadataJson)
            return contentValues
        }

        fun fromCursor(cursor: Cursor): W6sMetadataData {
            val id = cursor.getStringOrNull("id")
            val category = cursor.getStringOrNull("category")
            val property = cursor.getStringOrNull("property")
            val refreshTime = cursor.getLongOrNull("refresh_time")
            val metadataBytes = cursor.getBlobOrNull("metadata")
            val searchable = cursor.getStringOrNull("searchable")
            // checkNotNull throws IllegalStateException if any key column, refresh_time or the
            // blob is missing or NULL; only searchable may stay null.
            checkNotNull(id)
            checkNotNull(category)
            checkNotNull(property)
            checkNotNull(refreshTime)
            checkNotNull(metadataBytes)
            val gson = GsonBuilder()
                .registerTypeAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
                .create()
            val metadata = gson.fromJson(String(metadataBytes, Charsets.UTF_8), W6sMetadataData::class.java)
            // Column values override whatever the JSON held for these fields, so the plain columns
            // win over the blob.
            metadata.id = id
            metadata.category = category
            metadata.property = property
            metadata.refreshTime = refreshTime
            metadata.searchable = searchable
            return metadata
        }
    }
}
