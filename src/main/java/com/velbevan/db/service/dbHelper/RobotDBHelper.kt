/*
 * Defines the robot_instruct_ table and converts RobotData to and from its rows. getContentValues
 * and fromCursor spell the column names as literals that must match the CREATE statement.
 */
package com.velbevan.db.service.dbHelper

import android.content.ContentValues
import android.database.Cursor
import com.selnotro.atwork.infrastructure.model.robot.RobotData
import com.selnotro.db.SQLiteDatabase
import com.velbevan.db.service.extension.getStringOrNull

/** The voice robot's instructions (RobotRepository): one row per instruction, by its order id. */
class RobotDBHelper : DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_NAME ( order_id_ text primary key, key_ text, prefix_ text, suffix_ text )")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }

    companion object {

        const val TABLE_NAME = "robot_instruct_"

        /**
         * data.id fills the primary key, so a second instruction with the same id conflicts with
         * the first.
         */
        fun getContentValues(data: RobotData): ContentValues = ContentValues().apply {
            put("order_id_", data.id)
            put("key_", data.key)
            put("prefix_", data.prefix)
            put("suffix_", data.suffix)
        }

        fun fromCursor(cursor: Cursor): RobotData = RobotData().apply {
            // A null order id becomes an empty string, so id is never null; the other fields stay
            // nullable.
            id = cursor.getStringOrNull("order_id_") ?: ""
            key = cursor.getStringOrNull("key_")
            prefix = cursor.getStringOrNull("prefix_")
            suffix = cursor.getStringOrNull("suffix_")
        }
    }
}
