/*
 * Stores each bot's commands in bot_command and groups them back into BotCommandBearer objects on
 * read. The batch write replaces all commands of the given bearers' bots in one transaction: it
 * deletes by appId and then upserts every flattened command. Reads either fetch one bot's list
 * with a bound argument, or fetch several bots and group the rows by appId through
 * queryBotCommandBearerList.
 */
package com.velbevan.db.service.repository.bot

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.bot.BotCommandDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.infrastructure.model.bot.BotCommandBearer
import com.selnotro.db.BaseRepository

object BotCommandRepository : W6sBaseRepository(){


    fun batchInsertBotCommandBearerListAndClean(botCommandBearerList: List<BotCommandBearer>){

        writableDatabase.apply {
            beginTransaction()
            try {
                // 先清理这些 bot 原有的指令条目
                deleteBotCommands(botCommandBearerList.map { it.appId })
                // A bearer with an empty command list still has its old rows removed by the delete
                // above, so that bot is left with no commands.
                val botCommandList = botCommandBearerList.flatMap { it.commands }
                botCommandList.forEach {  insertOrUpdateBotCommand(it)}
                // An exception before this line rolls back the delete too, so the old commands are
                // kept.
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }

    }

    fun insertOrUpdateBotCommand(botCommand: BotCommand) : Boolean {
        val rowId = writableDatabase .insertWithOnConflict("bot_command", null, BotCommandDBHelper.getContentValues(botCommand), SQLiteDatabase.CONFLICT_REPLACE)
        return -1L != rowId
    }

    fun queryBotCommandBearerList(botIdList: List<String>): List<BotCommandBearer>{
        val commandList = queryBotCommandList(botIdList)
        val commandMap = mutableMapOf<String, MutableList<BotCommand>>()
        commandList.forEach { command ->
             val botList = commandMap.getOrPut(command.appId) { mutableListOf() }
            botList.add(command)
        }
        return commandMap.map { BotCommandBearer(it.key, it.value) }
    }

    private fun queryBotCommandList(botIdList: List<String>): List<BotCommand> {
        val botConversionList = mutableListOf<BotCommand>()
        val sql = "select * from bot_command  where bot_id in (${BaseRepository.getInStringParams(botIdList)})"

        readableDatabase.rawQuery(sql, emptyArray()).use { cursor ->
            while (cursor.moveToNext()){
                val chatPostItem = BotCommandDBHelper.fromCursor(cursor)
                botConversionList.add(chatPostItem)
            }
        }
        return botConversionList
    }


    /**
     * This public overload takes a single id and binds it as an argument. The private overload
     * above takes a list.
     */
    fun queryBotCommandList(botId: String): List<BotCommand> {
        val commandList = mutableListOf<BotCommand>()
        val sql= "select * from bot_command  where bot_id = ?"
        readableDatabase.rawQuery(sql, arrayOf(botId)).use { cursor ->
            while (cursor.moveToNext()){
                val chatPostItem = BotCommandDBHelper.fromCursor(cursor)
                commandList.add(chatPostItem)
            }
        }
        return commandList
    }


    fun deleteBotCommands(botIds: List<String>): Boolean {
        writableDatabase.execSQL("delete from bot_command  where bot_id in (${BaseRepository.getInStringParams(botIds)})")
        // This always returns true, because execSQL gives no row count.
        return true
    }




}
