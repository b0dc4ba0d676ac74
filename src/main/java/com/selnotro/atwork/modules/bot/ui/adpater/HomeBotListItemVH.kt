/*
 * Holds a home list row, exposing its root view cast to HomeBotListItemView, so other views throw.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.HomeBotListItemView

class HomeBotListItemVH(itemView: View): BaseViewHolder(itemView) {
    val homeListItemView: HomeBotListItemView = itemView as HomeBotListItemView

}
