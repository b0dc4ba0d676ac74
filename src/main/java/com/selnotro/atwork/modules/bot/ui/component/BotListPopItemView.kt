/*
 * A compact bot row showing only name and icon: the binding is created with the view, and setData
 * passes the bot to BotUI.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemBotListPopBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.BotUI

class BotListPopItemView : RelativeLayout {

    private val binding: ItemBotListPopBinding = inflate(ItemBotListPopBinding::inflate)

    constructor(context: Context) : super(context){
    }

    fun setData(bot: Bot?) {
        // A null bot changes nothing, so a reused view keeps whatever it showed before.
        bot?.let {
            binding.run {
                BotUI.displayBotInfo(bot, tvBotName, ivBot)
            }
        }
    }

}
