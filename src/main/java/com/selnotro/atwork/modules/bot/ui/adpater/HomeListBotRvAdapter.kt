/*
 * Binds each App to a HomeBotListItemView built in code. Because onCreateDefViewHolder is
 * overridden, the -1 layout id given to the base adapter goes unused.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.modules.bot.ui.component.HomeBotListItemView

class HomeListBotRvAdapter(list: MutableList<App>) : BaseQuickAdapter<App, HomeBotListItemVH>(-1, list) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomeBotListItemVH {
        return HomeBotListItemVH(HomeBotListItemView(context))
    }

    override fun convert(helper: HomeBotListItemVH, item: App) {
        helper.homeListItemView.setData(item)
    }
}
