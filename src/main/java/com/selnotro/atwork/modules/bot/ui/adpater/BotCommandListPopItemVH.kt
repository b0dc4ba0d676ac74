/*
 * Holds a bot command row and exposes its root view cast to BotCommandPopItemView, so any other
 * view type throws.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.BotCommandPopItemView

class BotCommandListPopItemVH(itemView: View) : BaseViewHolder(itemView) {
    val botCommandListPopItemView: BotCommandPopItemView = itemView as BotCommandPopItemView
}
