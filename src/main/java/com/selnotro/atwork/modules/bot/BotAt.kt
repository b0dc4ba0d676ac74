/*
 * Detects @mentions of bots in an input box. checkInputBotAndHighlight counts a mention only as
 * "@", the bot's local name, then a non-breaking space, and highlights those found.
 * findBotIdByName matches the bare name and returns the first matching bot's id.
 */
@file:JvmName("BotAt")

package com.selnotro.atwork.modules.bot

import android.widget.EditText
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.utils.TextViewHelper

/**
 * 如果发现文本中存在机器人名称，则高亮显示
 * 返回 true 表示文本中存在机器人（@）
 */
fun checkInputBotAndHighlight(editText: EditText, botList: List<Bot>): Boolean {
    val context = editText.context
    val input = editText.text.toString()
    if (botList.isEmpty()) return false

    // 解析文本中是否存在@机器人
    if (input.contains("@") && input.contains("\u00A0")) {
        // 获取目前的机器人列表
        val pastBotAtList: MutableList<String> = mutableListOf()
        botList.forEach { bot ->
            var botAt = bot.getOptimumNameLocalSync(context)?.let { name -> "@${name}" + "\u00A0" /* &nbsp; */  }
            if(botAt != null) {
                pastBotAtList.add(botAt)
            }
        }

        // 判断文本中是有存在改机器人，如果存在，做高亮显示
        val showBotAtList: MutableList<String> = mutableListOf()
        pastBotAtList.forEach { botAtName ->
            if (input.contains(botAtName)) {
                showBotAtList.add(botAtName)
            }
        }
        // Runs for every input that passes the quick exit, even when no mention matched.
        TextViewHelper.highlightKey(editText, showBotAtList, R.color.skin_secondary)

        if(showBotAtList.isNotEmpty()){
            return true
        }
    }

    return false
}

/**
 * 从文本中查找出该@的机器人的id
 */
fun findBotIdByName(editText: EditText, botList: List<Bot>): String {
    val context = editText.context
    val input = editText.text.toString()

    val showBotList: MutableList<Bot> = mutableListOf()
    botList.forEach { bot ->
        var botName = bot.getOptimumNameLocalSync(context)
        // Unlike the highlight check, no "@" or trailing space is required; with bots "Bo" then
        // "Bob", input "Bob" contains both names, so "Bo" wins by list order.
        if (botName != null && input.contains(botName)) {
            showBotList.add(bot)
        }
    }
    if (showBotList.isNotEmpty())
        return showBotList[0].id
    return ""
}
