/*
 * Shows a bot's avatar inside an inflated layout. Callers create the view with a context and then
 * hand it a bot through setBotImg.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemViewBotColumnImgBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.BotUI

class BotColumnImgItemView : RelativeLayout {

    private val binding: ItemViewBotColumnImgBinding =
        inflate(ItemViewBotColumnImgBinding::inflate)

    constructor(context: Context): super(context) {
    }

    fun setBotImg(bot: Bot?) {
        // A null bot changes nothing, so a reused view keeps whatever avatar it showed before.
        if (bot != null) {
            BotUI.setBotAvatar(binding.ivBot, bot)
        }
    }

}
