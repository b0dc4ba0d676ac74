/*
 * Holds a bot popup row, exposing its root view cast to BotListPopItemView, so other views throw.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.BotListPopItemView

class BotListPopItemVH(itemView: View) : BaseViewHolder(itemView) {
    val botListPopItemView: BotListPopItemView = itemView as BotListPopItemView
}
