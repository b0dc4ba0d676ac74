/*
 * Stores one status per red packet id in the red_packet table and reads it back.
 */
package com.velbevan.db.service.repository

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.RedPacketDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatusInfo

object RedPacketDbRepository: W6sBaseRepository() {

    fun queryRedPacketStatusInfo(redPacketId: String) : RedPacketStatus{

        // Stays STATE_INIT when no row exists. If several rows match, the last one read decides
        // the status.
        var status = RedPacketStatus.STATE_INIT

        val sql = "select * from red_packet where red_packet_id = ?"

        readableDatabase.rawQuery(sql, arrayOf(redPacketId)).use { cursor ->
            while (cursor != null && cursor.moveToNext()) {
                status = RedPacketDBHelper.fromCursor(cursor).status
            }
        }

        return status
    }

    fun insertRedPacketStatus(redPacketStatusInfo: RedPacketStatusInfo): Boolean {
        val insert = writableDatabase.insertWithOnConflict(
                "red_packet",
                null,
                RedPacketDBHelper.getContentValues(redPacketStatusInfo),
                SQLiteDatabase.CONFLICT_REPLACE)
        // True unless the insert reports -1. A stored row that clashes on a table constraint is
        // replaced.
        return -1L != insert;
    }
}
