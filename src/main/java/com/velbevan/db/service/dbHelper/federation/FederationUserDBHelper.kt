/*
 * Caches federated users in the federal_user table and maps rows to and from FederationUserData.
 * getContentValues flattens the profile into name, avatar, pinyin and initial columns and
 * serializes the companies list into one JSON text column. fromCursor reverses this, rebuilding a
 * FederationUserProfileData and passing the companies text to
 * deserializeFederationCompaniesFromJson. Unlike the discussion helpers, no column is null-checked
 * on read, so missing ids come back as nulls. onUpgrade does nothing.
 */
package com.velbevan.db.service.dbHelper.federation

import android.content.ContentValues
import android.database.Cursor
import com.velbevan.db.service.dbHelper.DBHelper
import com.velbevan.db.service.getStringOrNull
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserData
import com.selnotro.atwork.infrastructure.model.federation.data.FederationUserProfileData
import com.selnotro.atwork.infrastructure.model.federation.data.deserializeFederationCompaniesFromJson
import com.selnotro.atwork.infrastructure.model.federation.data.serializeFederationCompaniesToJson
import com.selnotro.db.SQLiteDatabase

class FederationUserDBHelper : DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        // Rows are keyed by user id plus federal id. companies holds the text produced by
        // serializeFederationCompaniesToJson.
        db.execSQL(
            "CREATE TABLE federal_user (" +
                    "federal_id text not null ," +
                    "user_id text  ," +
                    "source_domain_id text  ," +
                    "source_id text  ," +
                    "name text  ," +
                    "i18n text, " +
                    "avatar text, " +
                    "pinyin text  ," +
                    "initial text  ," +
                    "companies text  ," +
                    "PRIMARY KEY(user_id, federal_id) " +
                    ")"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {

        fun fromCursor(cursor: Cursor): FederationUserData {
            val federalID = cursor.getStringOrNull("federal_id")
            val userId = cursor.getStringOrNull("user_id")
            val sourceId = cursor.getStringOrNull("source_id")
            val sourceDomainId = cursor.getStringOrNull("source_domain_id")
            // Only name gets a default, an empty string. The other profile fields stay nullable,
            // and a null companies value is handed to the deserializer as is.
            val name = cursor.getStringOrNull("name") ?: ""
            val i18n = cursor.getStringOrNull("i18n")
            val avatar = cursor.getStringOrNull("avatar")
            val pinyin = cursor.getStringOrNull("pinyin")
            val initial = cursor.getStringOrNull("initial")
            val companies = cursor.getStringOrNull("companies")

            // name, avatar and pinyin are passed by position and initial by name into the profile
            // constructor.
            return FederationUserData(federalID, userId, sourceDomainId, sourceId, FederationUserProfileData(name, avatar, pinyin, initial = initial), deserializeFederationCompaniesFromJson(companies))
        }

        /**
         * profile is nullable here. When it is null, all four profile columns are written as null,
         * and a later read yields a profile whose name is an empty string.
         */
        fun getContentValues(federationUserData: FederationUserData): ContentValues =
            ContentValues().apply {
                put("federal_id", federationUserData.federalId)
                put("user_id", federationUserData.federalUserId)
                put("source_id", federationUserData.sourceUserId)
                put("source_domain_id", federationUserData.sourceDomainId)
                put("name", federationUserData.profile?.name)
                put("avatar", federationUserData.profile?.avatar)
                put("pinyin", federationUserData.profile?.pinyin)
                put("initial", federationUserData.profile?.initial)

                // The whole companies collection is stored as one serialized string, so changing a
                // single company means rewriting this column.
                put("companies", serializeFederationCompaniesToJson(federationUserData.companies))
            }
    }
}
