/*
 * Reads and writes BingReply rows of the bing_reply_ table, turning rows into objects with
 * BingReplyDBHelper.fromCursor and objects into rows with its getContentValues. There is one
 * instance, which Java reaches through both a static field and a static getter.
 */
package com.velbevan.db.service.repository

import com.selnotro.db.SQLiteDatabase
import com.velbevan.db.service.dbHelper.BingReplyDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.w6s.model.bing.BingReply

/** The replies of bing notices kept in the user database (bing_reply_), oldest first. */
class BingReplyRepositoryV2 private constructor() : W6sBaseRepository() {

    companion object {
        @JvmField
        val instance = BingReplyRepositoryV2()

        @JvmStatic
        fun getInstance(): BingReplyRepositoryV2 = instance
    }

    fun queryBingReplyList(bingId: String): ArrayList<BingReply> {
        val replies = ArrayList<BingReply>()
        // The use block closes the cursor when reading ends, and the null check keeps the loop
        // from touching a cursor that is not there.
        readableDatabase.rawQuery("select * from bing_reply_ where bing_id = ? order by timestamp", arrayOf(bingId)).use { cursor ->
            while (cursor != null && cursor.moveToNext()) {
                replies.add(BingReplyDBHelper.fromCursor(cursor))
            }
        }
        return replies
    }

    /** A reply already stored under the same reply and bing id is replaced. */
    fun insertBingReply(reply: BingReply): Boolean =
        -1L != writableDatabase.insertWithOnConflict("bing_reply_", null, BingReplyDBHelper.getContentValues(reply), SQLiteDatabase.CONFLICT_REPLACE)

    /**
     * Unlike insertBingReply, each row's insert result is ignored here. A failed insert neither
     * stops the batch nor rolls back the others, and the rows that succeed are committed together.
     */
    fun batchInsertBingReply(replies: List<BingReply>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            replies.forEach {
                db.insertWithOnConflict("bing_reply_", null, BingReplyDBHelper.getContentValues(it), SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
