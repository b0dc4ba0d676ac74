/*
 * Binds each Bot to a BotListSelectItemView created in code. Because onCreateDefViewHolder is
 * overridden, the -1 layout id passed to the base adapter goes unused.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.component.BotListSelectItemView

class DiscussionSelectBotRvAdapter(list: ArrayList<Bot>) :
    BaseQuickAdapter<Bot, BotListSelectItemVH>(-1, list) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BotListSelectItemVH {
        return BotListSelectItemVH(BotListSelectItemView(context))
    }

    override fun convert(helper: BotListSelectItemVH, item: Bot) {
        helper.botListSelectItemView.setData(item)
    }
}
