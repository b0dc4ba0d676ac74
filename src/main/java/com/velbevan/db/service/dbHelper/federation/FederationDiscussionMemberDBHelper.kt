/*
 * Stores which users belong to which federated discussion and turns rows back into pairs of
 * discussion id and member. The table keeps only federal id, discussion id and user id, and
 * getContentValues writes exactly those three. fromCursor also reads profile and source columns
 * that this table lacks, so full member data depends on a query that supplies them. Returning the
 * discussion id with each member lets a caller group members by discussion.
 */
package com.velbevan.db.service.dbHelper.federation

import android.content.ContentValues
import android.database.Cursor
import com.velbevan.db.service.dbHelper.DBHelper
import com.velbevan.db.service.getStringOrNull
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionMemberData
import com.selnotro.db.SQLiteDatabase

class FederationDiscussionMemberDBHelper : DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        // With the key (user_id, discussion_id), each user has one row per discussion whatever the
        // federal id, and adding the same user to the same discussion again conflicts.
        db.execSQL(
            "CREATE TABLE federal_discussion_member (" +
                        "federal_id text  ," +
                        "discussion_id text not null ," +
                        "user_id text  ," +
                        "PRIMARY KEY(user_id,discussion_id) " +
                    ");"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {

        /**
         * Finds federal_id by scanning columnNames for the first exact match. The !! asserts that
         * the cursor reports its column names.
         */
        fun fromCursor(cursor: Cursor): Pair<String, FederationDiscussionMemberData> {
            var columnIndex = -1
            val names = cursor.columnNames!!
            val size = names.size
            for (i in 0 until size) {
                if (names[i] == "federal_id") {
                    columnIndex = i
                    break
                }
            }
            val federalId = if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
            val discussionId = cursor.getStringOrNull("discussion_id")
            // The reset keeps the federal_id index found above from being reused if no user_id
            // column is present.
            columnIndex = -1
            for (i in names.indices) {
                if (names[i] == "user_id") {
                    columnIndex = i
                    break
                }
            }
            val userId = if (!cursor.isNull(columnIndex)) cursor.getString(columnIndex) else null
            // A null from any of these three lookups becomes an empty string, so the member gets
            // non-null source ids and name.
            val sourceId = cursor.getStringOrNull("source_id") ?: ""
            val sourceDomainId = cursor.getStringOrNull("source_domain_id") ?: ""
            val name = cursor.getStringOrNull("name") ?: ""
            val i18n = cursor.getStringOrNull ("i18n")
            val avatar = cursor.getStringOrNull("avatar")
            val pinyin = cursor.getStringOrNull("pinyin")
            val initial = cursor.getStringOrNull("initial")
            // The id checks run after all reads. A row with a null discussion, federal or user id
            // throws IllegalStateException.
            checkNotNull(discussionId)
            checkNotNull(federalId)
            checkNotNull(userId)
            return discussionId to FederationDiscussionMemberData(federalId, userId, name, avatar, pinyin, initial, sourceDomainId, sourceId)
        }

        /**
         * The discussion id comes from the caller because the member data passed in does not
         * supply it here. The member's profile fields are not written to this table.
         */
        fun getContentValues(discussionId: String, federationDiscussionMemberData: FederationDiscussionMemberData): ContentValues =
            ContentValues().apply {
                put("federal_id", federationDiscussionMemberData.federalId)
                put("discussion_id", discussionId)
                put("user_id", federationDiscussionMemberData.federalUserId)
            }

    }

}
