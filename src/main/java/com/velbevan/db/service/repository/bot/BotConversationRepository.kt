/*
 * Links bots to conversations in conversation_bot, using target_participant_id and bot_id. Writes
 * run in one transaction that can first clear a conversation's bots and then upserts each Bot.
 * Reading a conversation loads its bots and then attaches command bearers, which are fetched in
 * one batch from BotCommandRepository.
 */
package com.velbevan.db.service.repository.bot

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.bot.BotConversationDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.bot.Bot

object BotConversationRepository: W6sBaseRepository() {


    /**
     * conversationId only drives the optional delete. The inserted rows take their values from
     * BotConversationDBHelper.getContentValues.
     */
    fun batchInsertConversationBotListOrClean(conversationId: String, botList: List<Bot>, clean: Boolean) {
        writableDatabase.apply {
            beginTransaction()
            try {
                if (clean) deleteConversationBots(conversationId)
                botList.forEach {  insertOrUpdateBotConversation(it) }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }

    }

    fun insertOrUpdateBotConversation(bot: Bot) : Boolean {
        val rowId = writableDatabase .insertWithOnConflict("conversation_bot", null, BotConversationDBHelper.getContentValues(bot), SQLiteDatabase.CONFLICT_REPLACE)
        return -1L != rowId
    }


    fun queryConversionBotList(conversationId: String): List<Bot>{
        val botConversionList = mutableListOf<Bot>()
        val sql = "select * from conversation_bot  where target_participant_id = ?"
        readableDatabase.rawQuery(sql, arrayOf(conversationId)).use { cursor ->
            while (cursor.moveToNext()){
                val chatPostItem = BotConversationDBHelper.fromCursor(cursor)
                botConversionList.add(chatPostItem)
            }
        }

        // A single batch query fetches the commands for all loaded bots, instead of one query per
        // bot.
        val botCommandBearerList = BotCommandRepository.queryBotCommandBearerList(botConversionList.map { it.id })

        botConversionList.forEach { bot ->
            val botCommandBearer = botCommandBearerList.find { it.appId == bot.id }
            bot.botCommandBearer = botCommandBearer
        }


        return botConversionList
    }


    fun deleteConversationBots(conversionId: String) : Boolean {
        val line = writableDatabase.delete("conversation_bot", "target_participant_id = ?", arrayOf(conversionId))
        // delete returns the number of affected rows, which is 0 when nothing matched. So this
        // returns true even when no row was removed.
        return -1 != line
    }

    fun deleteConversationBot(conversionId: String, botId: String) : Boolean {
        val line = writableDatabase.delete("conversation_bot", "target_participant_id = ? and bot_id = ?", arrayOf(conversionId, botId))
        return -1 != line
    }




}
