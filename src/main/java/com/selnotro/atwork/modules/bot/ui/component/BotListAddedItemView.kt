/*
 * A bot list row that can be removed: the item layout is bound once as the view is built, and
 * setContent shows or hides the remove control, then hands the bot and three views to BotUI for
 * title, icon and description.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemBotListAddedBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.BotUI

class BotListAddedItemView : RelativeLayout{
    private val binding: ItemBotListAddedBinding = inflate(ItemBotListAddedBinding::inflate)

    constructor(context: Context) : super(context){
    }


    fun setContent(bot: Bot, showRemove: Boolean) {
        // GONE rather than INVISIBLE, so a hidden remove control takes no space in the row.
        binding.llRemoveBot.visibility = if (showRemove) View.VISIBLE else View.GONE

        binding.run {
            BotUI.displayBotInfo(bot, tvTitle, ivBot, tvDesc)
        }
    }

}
