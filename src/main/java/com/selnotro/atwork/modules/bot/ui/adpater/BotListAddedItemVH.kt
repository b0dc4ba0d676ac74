/*
 * Holds an added-bot row and exposes its root view cast to BotListAddedItemView, so any other view
 * throws.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.BotListAddedItemView

class BotListAddedItemVH (itemView: View): BaseViewHolder(itemView) {
    val botListAddedItemView: BotListAddedItemView = itemView as BotListAddedItemView
}
