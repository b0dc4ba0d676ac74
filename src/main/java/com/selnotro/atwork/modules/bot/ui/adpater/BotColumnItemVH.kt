/*
 * Holds a bot column row and exposes its root view cast to BotColumnImgItemView, so any other view
 * throws on construction.
 */
package com.selnotro.atwork.modules.bot.ui.adpater

import android.view.View

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.bot.ui.component.BotColumnImgItemView

class BotColumnItemVH(itemView: View) : BaseViewHolder(itemView) {
    val botColumnItemView: BotColumnImgItemView = itemView as BotColumnImgItemView

}
