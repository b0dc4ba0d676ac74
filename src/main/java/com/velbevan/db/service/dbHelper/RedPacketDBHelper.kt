/*
 * Defines the red_packet table and converts RedPacketStatusInfo to and from its rows.
 * getContentValues flattens the info, storing the status and conversation type as ints. fromCursor
 * rebuilds a fresh object and copies only the columns whose reader returns non-null. Enum values
 * go out through intValue and come back through RedPacketStatus.toRedPacketStatus and
 * AssetsType.toAssetsType.
 */
package com.velbevan.db.service.dbHelper

import android.content.ContentValues
import android.database.Cursor

import com.velbevan.db.service.extension.getIntOrNull
import com.velbevan.db.service.extension.getLongOrNull
import com.velbevan.db.service.extension.getStringOrNull
import com.selnotro.atwork.infrastructure.model.wallet_1.AssetsType
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatus
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketStatusInfo
import com.selnotro.db.SQLiteDatabase

class RedPacketDBHelper : DBHelper {
    /**
     * red_packet_id is both UNIQUE and the primary key; IF NOT EXISTS lets onUpgrade run the
     * statement again without error.
     */
    private val SQL_EXEC =
        "CREATE TABLE IF NOT EXISTS red_packet ( red_packet_id text  NOT NULL  UNIQUE ,create_time integer ,status integer ,owner_id text ,owner_domain_id text ,conversation_id text ,conversation_domain_id text ,conversation_type integer ,raw_data blob , primary key  ( red_packet_id )  ) "

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_EXEC)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // For an oldVersion below 637 the table is created: upgrading from 636 creates it, and
        // upgrading from 637 does nothing.
        val oldV = 637
        if (oldV > oldVersion) {
            onCreate(db)
        }
    }

    companion object {
        fun getContentValues(redPacketStatusInfo: RedPacketStatusInfo): ContentValues {
            val contentValues = ContentValues()
            contentValues.put("red_packet_id", redPacketStatusInfo.red_packet_id)
            contentValues.put("create_time", redPacketStatusInfo.create_time)
            // status is stored as its int value and mapped back in fromCursor.
            contentValues.put("status", redPacketStatusInfo.status.intValue())
            contentValues.put("owner_id", redPacketStatusInfo.owner_id)
            contentValues.put("owner_domain_id", redPacketStatusInfo.owner_domain_id)
            contentValues.put("conversation_id", redPacketStatusInfo.conversation_id)
            contentValues.put("conversation_domain_id", redPacketStatusInfo.conversation_domain_id)
            // When conversation_type is null the column is left out of the values, so an insert
            // takes the column's default, which the schema leaves as NULL.
            redPacketStatusInfo.conversation_type?.apply {
                contentValues.put("conversation_type", this.intValue())
            }
            contentValues.put("raw_data", redPacketStatusInfo.raw_data)
            return contentValues
        }

        /**
         * Each field is assigned only when its reader returns non-null; otherwise it keeps the
         * default from RedPacketStatusInfo's constructor.
         */
        fun fromCursor(cursor: Cursor): RedPacketStatusInfo {
            val redPacketStatusInfo = RedPacketStatusInfo()
            cursor.getStringOrNull("red_packet_id")?.apply {
                redPacketStatusInfo.red_packet_id = this
            }
            cursor.getLongOrNull("create_time")?.apply {
                redPacketStatusInfo.create_time = this
            }
            cursor.getIntOrNull("status")?.apply {
                redPacketStatusInfo.status = RedPacketStatus.toRedPacketStatus(this)
            }
            cursor.getStringOrNull("owner_id")?.apply {
                redPacketStatusInfo.owner_id = this
            }
            cursor.getStringOrNull("owner_domain_id")?.apply {
                redPacketStatusInfo.owner_domain_id = this
            }
            cursor.getStringOrNull("conversation_id")?.apply {
                redPacketStatusInfo.conversation_id = this
            }
            cursor.getStringOrNull("conversation_domain_id")?.apply {
                redPacketStatusInfo.conversation_domain_id = this
            }
            // conversation_type holds the int written by getContentValues and is turned back into
            // an AssetsType.
            cursor.getIntOrNull("conversation_type")?.apply {
                redPacketStatusInfo.conversation_type = AssetsType.toAssetsType(this)
            }
            cursor.getStringOrNull("raw_data")?.apply {
                redPacketStatusInfo.raw_data = this
            }
            return redPacketStatusInfo
        }
    }
}
