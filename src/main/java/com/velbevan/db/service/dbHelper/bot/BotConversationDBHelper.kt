/*
 * Persists bots bound to conversation targets in the conversation_bot table and rebuilds Bot
 * objects from its rows. The key (bot_id, target_participant_id) keeps one row per bot per target.
 * getContentValues flattens the bot: it spreads the owner, source, conversation and target objects
 * across separate column groups, writing null for any object that is absent. fromCursor requires
 * the bot id and all three target columns, then rebuilds the owner and source only when all of
 * their own columns are present. Missing numeric fields fall back to -1. onUpgrade creates the
 * table for databases older than version 667.
 */
package com.velbevan.db.service.dbHelper.bot

import android.content.ContentValues
import android.database.Cursor

import com.velbevan.db.service.dbHelper.DBHelper
import com.velbevan.db.service.getIntOrNull
import com.velbevan.db.service.getLongOrNull
import com.velbevan.db.service.getStringOrNull
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotInfo
import com.selnotro.atwork.infrastructure.model.bot.BotOwner
import com.selnotro.atwork.infrastructure.model.bot.Source
import com.selnotro.atwork.infrastructure.model.bot.Target
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.db.SQLiteDatabase

class BotConversationDBHelper: DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        // target_participant_domain is allowed to be null here, but fromCursor requires it, so a
        // row stored without it cannot be read back.
        db.execSQL("CREATE TABLE conversation_bot (bot_id text not null, avatar text, name text, i18n text, " +
                "\n                          pinyin text, initial text, type text, owner_id text, owner_domain text, " +
                "\n                          sort int, disabled int, create_time int, modify_time int, " +
                "\n                          source_participant_id text, source_participant_domain text, source_participant_type text, " +
                "\n                          conversation_id text, conversation_type text, " +
                "\n                          target_participant_id text not null, target_participant_domain text, target_participant_type text not null, " +
                "\nPRIMARY KEY(bot_id,target_participant_id) );")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 667) {
            // The create has no IF NOT EXISTS, and an error from an existing table is caught so
            // the upgrade carries on.
            try {
                onCreate(db)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        fun fromCursor(cursor: Cursor): Bot {

            val botId = cursor.getStringOrNull("bot_id")
            val avatar = cursor.getStringOrNull("avatar")
            val name = cursor.getStringOrNull("name")
            val i18n = cursor.getStringOrNull("i18n")
            val pinyin = cursor.getStringOrNull("pinyin")
            val initial = cursor.getStringOrNull("initial")
            val type = cursor.getStringOrNull("type")
            val ownerId = cursor.getStringOrNull("owner_id")
            val ownerDomain = cursor.getStringOrNull("owner_domain")
            val sort = cursor.getIntOrNull("sort")
            val disabled = cursor.getIntOrNull("disabled")
            val createTime = cursor.getLongOrNull("create_time")
            val modifyTime = cursor.getLongOrNull("modify_time")
            val sourceParticipantId = cursor.getStringOrNull("source_participant_id")
            val sourceParticipantDomain = cursor.getStringOrNull("source_participant_domain")
            val sourceParticipantType = cursor.getStringOrNull("source_participant_type")
            val targetParticipantId = cursor.getStringOrNull("target_participant_id")
            val targetParticipantDomain = cursor.getStringOrNull("target_participant_domain")
            val targetParticipantType = cursor.getStringOrNull("target_participant_type")
            // Each call throws IllegalStateException when its column is null and smart-casts the
            // value for the Target constructor below.
            checkNotNull(botId)
            checkNotNull(targetParticipantId)
            checkNotNull(targetParticipantDomain)
            checkNotNull(targetParticipantType)

            val i18nInfo = i18n?.let { JsonUtil.fromJson(i18n, CommonI18nInfoData::class.java) }

            // owner and source stay null when any of their columns is missing
            val owner = runCatching { BotOwner(ownerDomain!!, ownerId!!) }.getOrNull()
            // BotInfo receives a null owner when the owner columns were incomplete.
            val botInfo = BotInfo(botId, owner, name, pinyin, initial, avatar, type)

            val source = runCatching { Source(sourceParticipantId!!, sourceParticipantDomain!!, sourceParticipantType!!) }.getOrNull()
            val target = Target(targetParticipantId, targetParticipantDomain, targetParticipantType)

            // A null sort becomes -1, and null create or modify times become -1L. disabled is true
            // only when the stored integer is exactly 1, so null or 0 both read as enabled.
            return Bot(botInfo = botInfo, source = source, target = target, sort = sort
                    ?: -1, disabled = (disabled == 1), createTime = createTime ?: -1L, modifyTime = modifyTime ?: -1L)

        }



        fun getContentValues(bot: Bot): ContentValues {
            val contentValues = ContentValues()

            contentValues.put("bot_id", bot.id)
            contentValues.put("avatar", bot.avatar)
            contentValues.put("name", bot.name)
            contentValues.put("pinyin", bot.botInfo.pinyin)
            contentValues.put("initial", bot.botInfo.initial)
            contentValues.put("type", bot.botInfo.type)
            contentValues.put("owner_id", bot.botInfo.owner?.ownerId)
            contentValues.put("owner_domain", bot.botInfo.owner?.ownerDomain)
            contentValues.put("sort", bot.sort)
            // fromCursor reads this column as an integer and treats only 1 as disabled.
            contentValues.put("disabled", bot.disabled)
            contentValues.put("create_time", bot.createTime)
            contentValues.put("modify_time", bot.modifyTime)
            contentValues.put("source_participant_id", bot.source?.participantId)
            contentValues.put("source_participant_domain", bot.source?.participantDomain)
            contentValues.put("source_participant_type", bot.source?.participantType)
            contentValues.put("conversation_id", bot.conversation?.id)
            contentValues.put("conversation_type", bot.conversation?.type)
            // Null targets write null here, but the schema rejects null id and type, so such a bot
            // cannot be inserted.
            contentValues.put("target_participant_id", bot.target?.participantId)
            contentValues.put("target_participant_domain", bot.target?.participantDomain)
            contentValues.put("target_participant_type", bot.target?.participantType)

            return contentValues
        }
    }
}
