/*
 * Callback for add and remove taps, receiving the bot and its adapter position.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import com.selnotro.atwork.infrastructure.model.bot.Bot

interface ItemBotClick {
    fun addBot(bot: Bot, position: Int)

    fun removeBot(bot: Bot, position: Int)
}
