/*
 * Holds a not-yet-added bot row and exposes its root cast to BotListNotAddedItemView, so any other
 * view type throws.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.BotListNotAddedItemView

class BotListNotAddedItemVH(itemView: View) : BaseViewHolder(itemView) {
    val botListNotAddedItemView: BotListNotAddedItemView = itemView as BotListNotAddedItemView
}
