/*
 * Keeps federation relationship rows in the federal_relation table, matched by federation id, user
 * id and type. Rows are built and read through FederationRelationShipDBHelper. A whole type within
 * one federation can be replaced in a single transaction by deleting it and then inserting the new
 * list.
 */
package com.velbevan.db.service.repository.federation

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.FederationBaseRepository
import com.velbevan.db.service.dbHelper.federation.FederationRelationShipDBHelper
import com.selnotro.atwork.infrastructure.model.Relationship

object FederationRelationShipRepository : FederationBaseRepository() {

    /**
     * Returns only rows whose type is 2 for the given federation, read through writableDatabase.
     */
    fun queryStarRelationShips(federationSerialNo: String): List<Relationship> {
        val list = ArrayList<Relationship>()
        val sql = "select * from federal_relation  where type = 2 and federal_id = ?"
        writableDatabase.rawQuery(sql, arrayOf(federationSerialNo)).use {
            while (it.moveToNext()) {
                list.add(FederationRelationShipDBHelper.fromCursor(it))
            }
        }
        return list
    }

    /**
     * The type argument scopes only the delete. Each inserted row takes its values, including its
     * type, from the relationship itself, so entries of other types are added without their type
     * being cleared. If an insert throws, the transaction rolls back the delete as well.
     */
    fun batchInsertFederationRelationShipsAndClean(federationSerialNo: String, relationships: List<Relationship>, type: Int) {
        with(writableDatabase) {
            beginTransaction()
            try {
                deleteFederationRelationShip(federationSerialNo, type)
                relationships.forEach {
                    insertOrUpdateFederationRelationShip(it)
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    fun insertOrUpdateFederationRelationShip(relationship: Relationship): Boolean {
        val result = writableDatabase.insertWithOnConflict("federal_relation",
                null, FederationRelationShipDBHelper.getContentValues(relationship), SQLiteDatabase.CONFLICT_REPLACE)
        return result != -1L
    }

    fun deleteFederationRelationShip(relationship: Relationship): Boolean {
        // Matches on the relationship's mDomainId, mUserId and mType, with mType converted to a
        // string so it can be bound as an argument.
        val result = writableDatabase.delete("federal_relation",
                "federal_id = ? and user_id = ? and type = ? ", arrayOf(relationship.mDomainId, relationship.mUserId, relationship.mType.toString()))
        return result != -1
    }

    fun deleteFederationRelationShip(federationSerialNo: String, type: Int): Boolean {
        val result = writableDatabase.delete("federal_relation",
                "type = ? and federal_id = ?", arrayOf(type.toString(), federationSerialNo))

        return result != -1
    }

}
