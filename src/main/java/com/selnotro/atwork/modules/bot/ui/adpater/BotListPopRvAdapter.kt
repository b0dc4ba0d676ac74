/*
 * Binds each Bot to a BotListPopItemView created in code. Because onCreateDefViewHolder is
 * overridden, the -1 layout id passed to the base adapter goes unused.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.component.BotListPopItemView

class BotListPopRvAdapter(dataList: MutableList<Bot>) :
    BaseQuickAdapter<Bot, BotListPopItemVH>(-1, dataList) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BotListPopItemVH {
        return BotListPopItemVH(BotListPopItemView(context))
    }

    override fun convert(helper: BotListPopItemVH, item: Bot) {
        helper.botListPopItemView.setData(item)
    }
}
