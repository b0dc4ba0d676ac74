/*
 * Fills one row of a bot command popup. The row's name and description text views are set from a
 * command's localized strings.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemBotCommandPopBinding
import com.selnotro.atwork.infrastructure.model.bot.BotCommand

class BotCommandPopItemView(context: Context): RelativeLayout(context) {

    private val binding: ItemBotCommandPopBinding =
        inflate(ItemBotCommandPopBinding::inflate)

    fun setData(command: BotCommand?) {
        // A null command leaves both text views as they were.
        if (command != null) {
            // Drops the first character of the localized name, so "abc" shows as "bc". An empty
            // name makes substring throw.
            binding.tvBotName.text = command.getNameI18n(context).substring(1)
            // Wraps the description in parentheses, so "Run" shows as "(Run)".
            binding.tvBotDesc.text = "(${command.getDescI18n(context)})"
        }

    }

}
