/*
 * Reads and writes federation user rows in federal_user, with queries scoped by federal_id.
 * Writers choose the conflict algorithm. The discussion member path passes CONFLICT_IGNORE to keep
 * existing users, while the default of CONFLICT_REPLACE overwrites them.
 */
package com.velbevan.db.service.repository.federation

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.FederationBaseRepository
import com.velbevan.db.service.dbHelper.federation.FederationUserDBHelper
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserData
import com.selnotro.db.BaseRepository

object FederationUserRepository : FederationBaseRepository() {

    fun batchQueryFederationUsers(federationUserIds: List<String>, federationSerialNo: String): List<FederationUserData> {
        val userList = ArrayList<FederationUserData>()
        // User ids are spliced into the SQL text by BaseRepository.getInStringParams, and only
        // federationSerialNo is bound. Rows come back in no set order, and ids with no stored row
        // are simply missing from the result.
        val sql = "select * from federal_user  where user_id in ( ${BaseRepository.getInStringParams(federationUserIds)} ) and federal_id = ?"
        writableDatabase.rawQuery(sql, arrayOf(federationSerialNo)).use {
            while (it.moveToNext()) {
                userList.add(FederationUserDBHelper.fromCursor(it))
            }
        }
        return userList
    }

    fun queryFederationUser(federationUserId: String, federationSerialNo: String): FederationUserData? {
        val sql = "select * from federal_user  where user_id = ? and federal_id = ?"
        writableDatabase.rawQuery(sql, arrayOf(federationUserId, federationSerialNo)).use {
            // Only the first matching row is read; with no row, the method falls through to null.
            if (it.moveToFirst()) {
                return FederationUserDBHelper.fromCursor(it)
            }
        }
        return null
    }

    /**
     * All inserts share one transaction, so the batch commits together or rolls back together if
     * one throws. conflictAlgorithm is passed unchanged to each insert.
     */
    fun batchInsertFederationUsers(federationUserDataList: List<FederationUserData>, conflictAlgorithm: Int) {
        with(writableDatabase) {
            beginTransaction()
            try {
                federationUserDataList.forEach {
                    insertOrUpdateFederationUser(it, conflictAlgorithm)
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    fun insertOrUpdateFederationUser(federationUserData: FederationUserData, conflictAlgorithm: Int = SQLiteDatabase.CONFLICT_REPLACE): Boolean {
        val result = writableDatabase.insertWithOnConflict("federal_user", null, FederationUserDBHelper.getContentValues(federationUserData), conflictAlgorithm)
        // True whenever insertWithOnConflict did not report -1.
        return result != -1L
    }
}
