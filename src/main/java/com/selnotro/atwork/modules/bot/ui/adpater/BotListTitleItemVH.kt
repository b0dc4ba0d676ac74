/*
 * Holds a section title row and exposes its root view cast to BotListTitleItemView, so any other
 * view throws.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.BotListTitleItemView

class BotListTitleItemVH(itemView: View) : BaseViewHolder(itemView) {
    val botListTitleItemView: BotListTitleItemView = itemView as BotListTitleItemView
}
