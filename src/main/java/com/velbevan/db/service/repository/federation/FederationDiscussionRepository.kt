/*
 * Stores and reads federation discussions and their members in local SQLite tables, with every
 * query and delete scoped by the federation serial number bound to federal_id. Reads use the
 * readable database and turn each cursor row into data objects through
 * FederationDiscussionDBHelper or FederationDiscussionMemberDBHelper, while writes use the
 * writable database. Inserting a discussion also writes its members. Each member write also writes
 * a federal_user row through FederationUserRepository with CONFLICT_IGNORE. Deletes clear
 * discussion and member rows but leave user rows in place.
 */
package com.velbevan.db.service.repository.federation

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.FederationBaseRepository
import com.velbevan.db.service.dbHelper.federation.FederationDiscussionDBHelper
import com.velbevan.db.service.dbHelper.federation.FederationDiscussionMemberDBHelper
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionMemberData
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationUserData
import com.selnotro.db.BaseRepository

object FederationDiscussionRepository : FederationBaseRepository() {

    /**
     * Matches discussions whose name, pinyin or initial contains searchValue anywhere. For "li",
     * each of the three placeholders is bound to "%li%", so any of those columns containing "li"
     * is a hit. The result is returned as a read-only copy of the working list.
     */
    fun searchBasicFederationDiscussion(searchValue: String, federationSerialNo: String): List<FederationDiscussionData> {
        val list = ArrayList<FederationDiscussionData>()
        val sql = "select * from federal_discussion where (name like ? or pinyin like ? or initial like ?) and federal_id = ?"
        readableDatabase.rawQuery(sql, arrayOf("%$searchValue%", "%$searchValue%", "%$searchValue%", federationSerialNo)).use {
            while (it.moveToNext()) {
                list.add(FederationDiscussionDBHelper.fromCursor(it))
            }
        }
        return list.toList()
    }

    /**
     * Finds members of any discussion in the federation whose joined federal_user name, pinyin or
     * initial contains searchValue. Because the join is inner, member rows with no matching user
     * row are dropped. The join is on user_id only.
     */
    fun searchFederationDiscussionMembers(searchValue: String, federationSerialNo: String): Map<String, List<FederationDiscussionMemberData>> {
        val sql = "select * from federal_discussion_member inner join federal_user " +
                "on federal_user.user_id = federal_discussion_member.user_id where " +
                "(federal_discussion_member.federal_id = ? and (federal_user.name like ? " +
                "or federal_user.pinyin like ? or federal_user.initial like ?))"

        val map = HashMap<String, ArrayList<FederationDiscussionMemberData>>()
        readableDatabase.rawQuery(sql, arrayOf(federationSerialNo, "%$searchValue%", "%$searchValue%", "%$searchValue%")).use {
            while (it.moveToNext()) {
                // fromCursor yields a pair whose first part is the discussion id, used as the
                // grouping key.
                val (discussionId, data) = FederationDiscussionMemberDBHelper.fromCursor(it)
                // getOrPut creates a list on a discussion's first hit, so a user in two
                // discussions appears under both keys. Discussions with no hit are absent from the
                // map rather than mapped to an empty list.
                map.getOrPut(discussionId) { ArrayList() }.add(data)
            }
        }

        return map
    }

    /**
     * Unlike queryFederationDiscussion, fromCursor is called here without a member list.
     */
    fun queryAllBasicFederationDiscussions(federationSerialNo: String): List<FederationDiscussionData> {
        val list = ArrayList<FederationDiscussionData>()
        val sql = "select * from federal_discussion where federal_id = ?"
        readableDatabase.rawQuery(sql, arrayOf(federationSerialNo)).use {
            while (it.moveToNext()) {
                list.add(FederationDiscussionDBHelper.fromCursor(it))
            }
        }
        return list
    }

    fun queryFederationDiscussion(discussionId: String, federationSerialNo: String): FederationDiscussionData? {
        // Members are loaded before the discussion row is looked up, so a missing discussion still
        // costs the member query and then yields null.
        val members = queryFederationDiscussionMembers(discussionId, federationSerialNo)

        val sql = "select * from federal_discussion where discussion_id = ? and federal_id = ?"
        readableDatabase.rawQuery(sql, arrayOf(discussionId, federationSerialNo)).use {
            // Only the first matching row is read.
            if (it.moveToFirst()) {
                return FederationDiscussionDBHelper.fromCursor(it, members.toMutableList())
            }
        }

        return null
    }

    fun batchQueryFederationDiscussions(discussionIdList: List<String>, federationSerialNo: String): List<FederationDiscussionData> {
        val list = ArrayList<FederationDiscussionData>()
        // The ids are spliced into the SQL text by BaseRepository.getInStringParams, so
        // federationSerialNo is the only bound argument.
        val sql = "select * from federal_discussion where discussion_id in (${BaseRepository.getInStringParams(discussionIdList)}) and federal_id = ?"
        readableDatabase.rawQuery(sql, arrayOf(federationSerialNo)).use {
            while (it.moveToNext()) {
                list.add(FederationDiscussionDBHelper.fromCursor(it))
            }
        }

        return list
    }

    fun queryFederationDiscussionMembers(discussionId: String, federationSerialNo: String): List<FederationDiscussionMemberData> {
        val list = ArrayList<FederationDiscussionMemberData>()
        // The left join keeps member rows that have no federal_user row, and fromCursor then sees
        // null user columns.
        val sql = "select * from federal_discussion_member left join federal_user on " +
                "(federal_discussion_member.user_id = federal_user.user_id) where " +
                "federal_discussion_member.discussion_id = ? and " +
                "federal_discussion_member.federal_id = ?"
        readableDatabase.rawQuery(sql, arrayOf(discussionId, federationSerialNo)).use {
            while (it.moveToNext()) {
                // Only the member part of the pair is kept, since the discussion id is already
                // known from the argument.
                list.add(FederationDiscussionMemberDBHelper.fromCursor(it).second)
            }
        }

        return list
    }

    /**
     * Replaces a federation's discussions as a whole: it deletes all their discussion and member
     * rows, then inserts the new list. If any step throws, endTransaction runs without
     * setTransactionSuccessful and the delete is rolled back too.
     */
    fun batchInsertFederationDiscussionsAndClean(federationSerialNo: String, federationDiscussionDataList: List<FederationDiscussionData>) {
        writableDatabase.apply {
            beginTransaction()
            try {
                deleteFederationDiscussions(federationSerialNo)

                federationDiscussionDataList.forEach {
                    // insertFederationDiscussion opens its own member transaction. On Android that
                    // nests inside this one and commits only when this outer transaction succeeds.
                    insertFederationDiscussion(it)
                }

                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

    /**
     * CONFLICT_REPLACE overwrites a stored row that conflicts on a key. The return value reflects
     * only the discussion row, and members are written even when that insert fails.
     */
    fun insertFederationDiscussion(federationDiscussionData: FederationDiscussionData): Boolean {
        val result = writableDatabase.insertWithOnConflict("federal_discussion",
                null, FederationDiscussionDBHelper.getContentValues(federationDiscussionData), SQLiteDatabase.CONFLICT_REPLACE)

        insertFederationDiscussionMembers(federationDiscussionData.discussionId, federationDiscussionData.members)

        return result != -1L
    }


    /**
     * A null list still opens and commits a transaction, but nothing is written.
     */
    fun insertFederationDiscussionMembers(discussionId: String, list: List<FederationDiscussionMemberData>?) {
        with(writableDatabase) {
            beginTransaction()
            try {
                list?.forEach {
                    insertFederationDiscussionMember(discussionId, it)
                }

                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }


    /**
     *  插入FDIS成员表 、FDIS 成员信息表
     */
    fun insertFederationDiscussionMember(discussionId: String, federationDiscussionMemberData: FederationDiscussionMemberData): Boolean {
        // The member insert result is not checked; the method's return value comes from the user
        // write below.
        writableDatabase.insertWithOnConflict("federal_discussion_member",
                null, FederationDiscussionMemberDBHelper.getContentValues(discussionId, federationDiscussionMemberData), SQLiteDatabase.CONFLICT_REPLACE)

        // CONFLICT_IGNORE leaves an already stored federal_user row as is, so member data does not
        // overwrite it.
        return FederationUserRepository.insertOrUpdateFederationUser(federationDiscussionMemberData.toFederationUser().toFederationUserData(), SQLiteDatabase.CONFLICT_IGNORE)
    }

    /**
     * Returns true only when at least one discussion row was deleted; the member delete count does
     * not affect the result.
     */
    fun deleteFederationDiscussion(discussionId: String, federationSerialNo: String): Boolean {
        writableDatabase.apply {
            //删除 FDIS 表
            val result = delete("federal_discussion", "discussion_id = ? and federal_id = ?",
                    arrayOf(discussionId, federationSerialNo))

            //删除 FDIS 成员表
            delete("federal_discussion_member", "discussion_id = ? and federal_id = ?",
                    arrayOf(discussionId, federationSerialNo))

            //不删除 FDIS用户信息表
            return result > 0
        }
    }

    /**
     * Clears every discussion and member row of the federation.
     * batchInsertFederationDiscussionsAndClean calls it inside its transaction.
     */
    fun deleteFederationDiscussions(federationSerialNo: String): Boolean {
        writableDatabase.apply {
            //删除 FDIS 表
            val result = delete("federal_discussion", "federal_id = ?", arrayOf(federationSerialNo))

            //删除 FDIS 成员表
            delete("federal_discussion_member", "federal_id = ?", arrayOf(federationSerialNo))

            //不删除 FDIS 用户信息表

            return result != -1
        }
    }

}
