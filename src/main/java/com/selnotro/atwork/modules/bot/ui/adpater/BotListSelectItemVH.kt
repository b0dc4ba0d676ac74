/*
 * Holds a bot selection row and exposes its root view cast to BotListSelectItemView, so any other
 * view throws.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.BotListSelectItemView

class BotListSelectItemVH(itemView: View): BaseViewHolder(itemView) {
    val botListSelectItemView: BotListSelectItemView = itemView as BotListSelectItemView

}
