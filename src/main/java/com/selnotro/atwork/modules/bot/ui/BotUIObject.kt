/*
 * Lets callers that write BotUI.f(receiver, ...) reach the extension and top-level functions of
 * BotUI.kt. Each member passes its first argument on as the receiver, or as the first argument, of
 * the function with the same name. The object keeps no state of its own.
 */
package com.selnotro.atwork.modules.bot.ui

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.modules.bot.BotDisplayInfo

/**
 * For the callers that write `BotUI.f(receiver, ...)`: each member runs the BotUI.kt function of
 * the same name on its first argument.
 */
object BotUI {

    @JvmStatic
    val viewDisplayTags: HashMap<String, String>
        get() = com.selnotro.atwork.modules.bot.ui.viewDisplayTags

    @JvmStatic
    fun setBotAvatar(ivAvatar: ImageView, bot: Bot) = ivAvatar.setBotAvatar(bot)

    @JvmStatic
    fun displayBotInfo(bot: Bot, tvName: TextView? = null, ivAvatar: ImageView? = null, tvIntro: TextView? = null) =
        bot.displayBotInfo(tvName, ivAvatar, tvIntro)

    /**
     * This overload takes the intro view before the avatar, unlike the Bot overload above, because
     * it keeps the parameter order of the top-level function it calls.
     */
    @JvmStatic
    fun displayBotInfo(displayInfo: BotDisplayInfo, tvName: TextView?, tvIntro: TextView?, ivAvatar: ImageView?) =
        com.selnotro.atwork.modules.bot.ui.displayBotInfo(displayInfo, tvName, tvIntro, ivAvatar)

    @JvmStatic
    fun filterBotsMatchSearch(editText: EditText, bots: List<Bot>): List<Bot> = editText.filterBotsMatchSearch(bots)

    @JvmStatic
    fun filterBotCommandsMatchSearch(editText: EditText, bot: Bot?, commands: List<BotCommand>): List<BotCommand> =
        editText.filterBotCommandsMatchSearch(bot, commands)
}
