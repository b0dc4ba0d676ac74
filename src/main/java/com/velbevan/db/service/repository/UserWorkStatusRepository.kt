/*
 * Keeps work-status snapshots in the user_work_status table, keyed by user id. The batch method
 * opens one transaction on the writable database, optionally deletes the given users' rows, and
 * then upserts each snapshot through insertOrUpdateWorkStatusSnapshotData. Queries turn each
 * cursor row into a snapshot with UserWorkStatusDBHelper.fromCursor.
 */
package com.velbevan.db.service.repository

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.UserWorkStatusDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.workStatus.data.WorkStatusSnapshotData
import com.selnotro.db.BaseRepository

object UserWorkStatusRepository: W6sBaseRepository() {



    fun batchInsertUserWorkStatusSnapshotListAndClean(newOrUpdateData: List<WorkStatusSnapshotData>, cleanUserIds: List<String>){
        writableDatabase.apply {
            beginTransaction()
            try {
                // The delete runs before the upserts, so a user id that is in both lists ends up
                // with its new row rather than no row.
                if (!cleanUserIds.isNullOrEmpty()) deleteUserWorkStatusSnapshotList(cleanUserIds)
                newOrUpdateData.forEach { data -> insertOrUpdateWorkStatusSnapshotData(data) }
                // If an exception skips this call, endTransaction rolls back both the delete and
                // every insert.
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }


    fun queryUserWorkStatusSnapshotList(userIds : List<String>): List<WorkStatusSnapshotData> {
        val statusSnapshotList = mutableListOf<WorkStatusSnapshotData>()
        val sql = "select * from user_work_status  where user_id in (${BaseRepository.getInStringParams(userIds)})"

        // The use block closes the cursor even if fromCursor throws.
        writableDatabase.rawQuery(sql, null).use { cursor ->
            while (cursor.moveToNext()){
                val workStatusSnapshotData = UserWorkStatusDBHelper.fromCursor(cursor)
                statusSnapshotList.add(workStatusSnapshotData)
            }
        }
        return statusSnapshotList
    }

    fun insertOrUpdateWorkStatusSnapshotData(workStatusSnapshotData: WorkStatusSnapshotData) : Boolean {
        // CONFLICT_REPLACE makes a row that clashes on a unique key replace the old one. The call
        // returns -1 on failure, which becomes false.
        val rowId = writableDatabase .insertWithOnConflict("user_work_status", null, UserWorkStatusDBHelper.getContentValues(workStatusSnapshotData), SQLiteDatabase.CONFLICT_REPLACE)
        return -1L != rowId
    }


    fun deleteUserWorkStatusSnapshotList(userIds: List<String>): Boolean {
        writableDatabase.execSQL("delete from user_work_status  where user_id in (${BaseRepository.getInStringParams(userIds)})")
        // This always returns true, because execSQL reports no count of affected rows.
        return true
    }


}
