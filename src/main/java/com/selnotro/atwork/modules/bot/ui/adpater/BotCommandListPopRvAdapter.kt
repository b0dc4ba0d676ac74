/*
 * Binds each BotCommand to a BotCommandPopItemView built in code. Because onCreateDefViewHolder
 * creates the holder directly, the -1 layout id given to the base adapter goes unused.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.selnotro.atwork.modules.bot.ui.component.BotCommandPopItemView

class BotCommandListPopRvAdapter(dataList: MutableList<BotCommand>) : BaseQuickAdapter<BotCommand, BotCommandListPopItemVH>(-1, dataList) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BotCommandListPopItemVH {
        return BotCommandListPopItemVH(BotCommandPopItemView(context))
    }

    override fun convert(helper: BotCommandListPopItemVH, item: BotCommand) {
        helper.botCommandListPopItemView.setData(item)
    }
}
