/*
 * Maps federated discussions between the federal_discussion SQLite table and
 * FederationDiscussionData objects. onCreate builds the table, keyed by the pair of discussion id
 * and federal id, and onUpgrade does nothing. The companion's getContentValues flattens a
 * discussion's profile and owner into flat columns for writing. fromCursor rebuilds the object
 * from the current cursor row, nesting name, avatar and intro back into a profile and the two
 * owner columns back into an owner. Members are not stored in this table, so a caller that wants
 * them on the result passes an already loaded list to fromCursor.
 */
package com.velbevan.db.service.dbHelper.federation

import android.content.ContentValues
import android.database.Cursor
import com.velbevan.db.service.dbHelper.DBHelper
import com.velbevan.db.service.getLongOrNull
import com.velbevan.db.service.getStringOrNull
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionMemberData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationMetaUserData
import com.selnotro.db.SQLiteDatabase

class FederationDiscussionDBHelper : DBHelper {

   override fun onCreate(db: SQLiteDatabase) {
        // The composite key lets one discussion id appear once per federal id, and a second insert
        // of the same pair conflicts. The int timestamp columns hold SQLite integers of up to 64
        // bits, which fits the longs read back.
        db.execSQL(
            "CREATE TABLE federal_discussion (" +
                        "federal_id text not null ," +
                        "discussion_id text not null ," +
                        "name text  ," +
                        "pinyin text  ," +
                        "initial text  ," +
                        "avatar text  ," +
                        "owner_user_id text  ," +
                        "owner_federal_id text  ," +
                        "create_time int  ," +
                        "modify_time int  ," +
                        "intro text  ," +
                        "PRIMARY KEY(discussion_id,federal_id) " +
                    ");"
        )
   }

   override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {

        /**
         * Reads only the row the cursor is on, so the caller must have moved it to a valid row
         * first. The list is passed through as members unchanged, and null leaves members null.
         */
        fun fromCursor(cursor: Cursor, list: MutableList<FederationDiscussionMemberData>? = null): FederationDiscussionData {
            val federalId = cursor.getStringOrNull("federal_id")
            val discussionID = cursor.getStringOrNull("discussion_id")
            val name = cursor.getStringOrNull("name")
            val pinyin = cursor.getStringOrNull("pinyin")
            val initial = cursor.getStringOrNull("initial")
            val avatar = cursor.getStringOrNull("avatar")
            val intro = cursor.getStringOrNull("intro")
            val ownerUserId = cursor.getStringOrNull("owner_user_id")
            val ownerFederalId = cursor.getStringOrNull("owner_federal_id")
            val createTime = cursor.getLongOrNull("create_time")
            val modifyTime = cursor.getLongOrNull("modify_time")

            // Each checkNotNull throws IllegalStateException if federal_id, discussion_id, either
            // owner column or either timestamp is null. One such column fails the whole read
            // rather than giving a partial object. The profile fields may be null.
            return FederationDiscussionData(
                checkNotNull(federalId),
                checkNotNull(discussionID),
                profile = FederationDiscussionProfileData(
                    name,
                    avatar,
                    intro
                ),
                owner = FederationMetaUserData(checkNotNull(ownerFederalId), checkNotNull(ownerUserId)),
                members = list,
                createTime = checkNotNull(createTime),
                modifyTime = checkNotNull(modifyTime),
            )
        }

        /**
         * Because owner is nullable here, a discussion without an owner writes null into both
         * owner columns. Reading that row back through fromCursor then throws.
         */
        fun getContentValues(federationDiscussionData: FederationDiscussionData): ContentValues =
            ContentValues().apply {
                put("federal_id", federationDiscussionData.federalId)
                put("discussion_id", federationDiscussionData.discussionId)
                put("name", federationDiscussionData.profile.name)
                put("avatar", federationDiscussionData.profile.avatar)
                put("name", federationDiscussionData.profile.name)
                put("avatar", federationDiscussionData.profile.avatar)
                put("intro", federationDiscussionData.profile.intro)
                // owner_user_id takes the owner's federalUserId and owner_federal_id takes its
                // federalId. fromCursor passes them back to FederationMetaUserData as (federal id,
                // user id).
                put("owner_user_id", federationDiscussionData.owner?.federalUserId)
                put("owner_federal_id", federationDiscussionData.owner?.federalId)
                put("create_time", federationDiscussionData.createTime)
                put("modify_time", federationDiscussionData.modifyTime)
            }
    }
}
