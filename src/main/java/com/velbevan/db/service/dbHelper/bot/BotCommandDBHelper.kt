/*
 * Maps bot commands to rows of the bot_command table and back. getContentValues flattens a
 * BotCommand: it writes the localisation data as one JSON string and joins the scopes list with
 * commas. fromCursor reverses this, requiring bot id, domain, command and name, and giving
 * defaults for the rest. The table has no primary key, so the same command can be stored more than
 * once. onUpgrade adds the table for databases older than version 667.
 */
package com.velbevan.db.service.dbHelper.bot

import android.content.ContentValues
import android.database.Cursor

import com.velbevan.db.service.dbHelper.DBHelper
import com.velbevan.db.service.getStringOrNull
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.db.SQLiteDatabase

class BotCommandDBHelper: DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        // The embedded "\n" and padding are only whitespace inside the SQL. Only the four identity
        // columns are declared not null.
        db.execSQL("CREATE TABLE bot_command (bot_id text not null, domain_id text not null, command text not null, " +
                "\n                          name text not null, desc text, i18n text, icon text, " +
                "\n                          pinyin text, initial text, scopes text " +
                "\n                          );")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (oldVersion < 667) {
            // Without IF NOT EXISTS the create fails on an existing table, and the catch swallows
            // that so the upgrade continues.
            try {
                onCreate(db)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        fun fromCursor(cursor: Cursor): BotCommand {
            val botId = cursor.getStringOrNull("bot_id")
            val domainId = cursor.getStringOrNull("domain_id")
            val command = cursor.getStringOrNull("command")
            val name = cursor.getStringOrNull("name")
            val desc = cursor.getStringOrNull("desc")
            val i18n = cursor.getStringOrNull("i18n")
            val icon = cursor.getStringOrNull("icon")
            val pinyin = cursor.getStringOrNull("pinyin")
            val initial = cursor.getStringOrNull("initial")
            val scopes = cursor.getStringOrNull("scopes")
            // These throw IllegalStateException for a row missing any required column and
            // smart-cast the values for the BotCommand constructor.
            checkNotNull(botId)
            checkNotNull(domainId)
            checkNotNull(command)
            checkNotNull(name)

            // A null i18n column leaves every localised name and description null instead of
            // failing.
            val i18nInfo = i18n?.let { json ->
                JsonUtil.fromJson(json, CommonI18nInfoData::class.java)
            }

            // For example, "a,b" yields ["a","b"], while an empty string yields a list holding one
            // empty string.
            val scopesArray = scopes?.split(",")

            // The stored bot_id becomes appId. Missing pinyin, initial or icon become empty
            // strings, while desc may stay null.
            return BotCommand(
                domainId = domainId,
                appId = botId,
                name = name,
                pinyin = pinyin ?: "",
                initial = initial ?: "",
                command = command,
                enName = i18nInfo?.enName,
                twName = i18nInfo?.twName,
                icon = icon ?: "",
                desc = desc,
                enDesc = i18nInfo?.enDesc,
                twDesc = i18nInfo?.twDesc,
                scopes = scopesArray
            )

        }

        fun getContentValues(botCommand: BotCommand): ContentValues {
            val contentValues =  ContentValues()
            contentValues.put("bot_id", botCommand.appId)
            contentValues.put("domain_id", botCommand.domainId)
            contentValues.put("command", botCommand.command)
            contentValues.put("name", botCommand.name)
            contentValues.put("desc", botCommand.desc)
            contentValues.put("i18n", JsonUtil.toJson(botCommand.i18nInfo))
            contentValues.put("icon", botCommand.icon)
            contentValues.put("pinyin", botCommand.pinyin)
            contentValues.put("initial", botCommand.initial)
            // A null scopes list is stored as null and read back as null. A scope containing a
            // comma would come back split into two entries.
            contentValues.put("scopes", botCommand.scopes?.joinToString(","))

            return contentValues
        }
    }
}
