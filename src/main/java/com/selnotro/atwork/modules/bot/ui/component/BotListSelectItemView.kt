/*
 * A selectable bot row: setData sets a selected or unselected mark from the bot's select flag,
 * then lets BotUI fill the name and icon.
 */
package com.selnotro.atwork.modules.bot.ui.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemBotListSelectBinding
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.BotUI

class BotListSelectItemView : RelativeLayout {

    private val binding: ItemBotListSelectBinding = inflate(ItemBotListSelectBinding::inflate)

    constructor(context: Context) : super(context){
    }


    fun setData(bot: Bot?) {
        // With a null bot neither the mark nor the text is touched, so a reused row keeps its
        // previous state.
        bot?.let {
            // Both branches set an image, so a reused row never keeps the mark of an earlier bot.
            if (it.select) {
                binding.ivBotSelect.setImageResource(R.mipmap.w6s_skin_img_icon_selected)
            } else {
                binding.ivBotSelect.setImageResource(R.mipmap.w6s_skin_img_icon_unselected)
            }

            binding.run {
                BotUI.displayBotInfo(it, tvBotName, ivBot)
            }
        }
    }

}
