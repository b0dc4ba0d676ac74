/*
 * A header row in the bot list that shows only the titleContent text of the Bot it is given.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemBotListTitleBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot

class BotListTitleItemView : RelativeLayout {

    private val binding: ItemBotListTitleBinding = inflate(ItemBotListTitleBinding::inflate)

    constructor(context: Context) : super(context){
    }


    fun setContent(bot: Bot?) {
        // A null bot leaves the title text unchanged.
        bot?.let {
            binding.tvTitle.text = bot.titleContent
        }
    }

}
