/*
 * Keeps metadata rows in the metadata table, grouped by category and property. Reads return either
 * a whole group or the rows whose searchable column matches text, each mapped by
 * MetadataDBHelper.fromCursor. Writes replace conflicting rows, and
 * batchInsertMetaDataListAndClean swaps a whole group inside one transaction.
 */
package com.velbevan.db.service.repository

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.MetadataDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.metadata.data.W6sMetadataData

object MetadataRepository : W6sBaseRepository() {

    /**
     * The delete and the inserts share one transaction. If any step throws, endTransaction runs
     * without setTransactionSuccessful, the old rows stay, and the exception reaches the caller.
     * An empty list leaves the group empty.
     */
    fun batchInsertMetaDataListAndClean(category: String, property: String, metadataList: List<W6sMetadataData>) {

        val db = writableDatabase
        db.beginTransaction()
        try {
            deleteMetadata(category, property)

            metadataList.forEach { insertOrUpdateMetadata(it) }

            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun insertOrUpdateMetadata(metadata: W6sMetadataData): Boolean {
        val insert = writableDatabase.insertWithOnConflict(
                "metadata",
                null,
                MetadataDBHelper.getContentValues(metadata),
                SQLiteDatabase.CONFLICT_REPLACE)
        // insertWithOnConflict returns -1 on error and the row id otherwise, so true means the row
        // was written.
        return -1L != insert
    }

    fun searchMetadataList(category: String, property: String, searchables: List<String>): List<W6sMetadataData> {
        val list = arrayListOf<W6sMetadataData>()

        // Only category and property are bound as arguments. The clause that
        // produceLikeSyntaxWithOr builds from searchables is placed into the SQL text itself.
        val sql = """
            
                select * from metadata  where category = ? and property = ? and ${produceLikeSyntaxWithOr("searchable", searchables.toTypedArray())}
                
            """.trimIndent()

        writableDatabase.rawQuery(sql, arrayOf(category, property)).use {
            while (it != null && it.moveToNext()) {
                list.add(MetadataDBHelper.fromCursor(it))
            }
        }

        return list
    }

    fun queryMetadataList(category: String, property: String): List<W6sMetadataData> {
        val list = arrayListOf<W6sMetadataData>()

        val sql = "select * from metadata  where category = ? and property = ?"

        writableDatabase.rawQuery(sql, arrayOf(category, property)).use {
            while (it != null && it.moveToNext()) {
                list.add(MetadataDBHelper.fromCursor(it))
            }
        }

        return list
    }

    fun searchMetadataList(category: String, property: String, searchable: String): List<W6sMetadataData> {
        val list = arrayListOf<W6sMetadataData>()

        val sql = "select * from metadata  where category = ? and property = ? and searchable like ?"

        // The value is wrapped as %text%, so any row whose searchable contains the text anywhere
        // matches. A % or _ inside the text acts as a wildcard.
        writableDatabase.rawQuery(sql, arrayOf(category, property, "%$searchable%")).use {
            while (it != null && it.moveToNext()) {
                list.add(MetadataDBHelper.fromCursor(it))
            }
        }

        return list
    }

    fun deleteMetadata(category: String, property: String): Boolean {

        val deleteResult = writableDatabase.delete("metadata", "category = ? and property = ?", arrayOf(category, property))

        return -1 != deleteResult
    }
}
