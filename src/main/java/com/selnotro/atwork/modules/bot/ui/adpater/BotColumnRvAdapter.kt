/*
 * Binds each Bot to a BotColumnImgItemView built in code. The view holder is created by the
 * override, so the -1 layout id passed to the base class goes unused.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.component.BotColumnImgItemView

class BotColumnRvAdapter(dataList: MutableList<Bot>) :
    BaseQuickAdapter<Bot, BotColumnItemVH>(-1, dataList) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BotColumnItemVH {
        return BotColumnItemVH(BotColumnImgItemView(context))
    }

    override fun convert(helper: BotColumnItemVH, item: Bot) {
        helper.botColumnItemView.setBotImg(item)
    }
}
