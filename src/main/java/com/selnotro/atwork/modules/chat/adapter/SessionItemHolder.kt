/*
 * Exposes its item view as a SessionItemView, so any other view type makes construction throw.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.chat.component.SessionItemView

class SessionItemHolder(itemView: View) : BaseViewHolder(itemView) {
    val sessionItemView: SessionItemView = (itemView as SessionItemView)
}
