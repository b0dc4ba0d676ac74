/*
 * Wraps a chat list row whose view must be a PoiItemView; the cast in init throws
 * ClassCastException for any other view type.
 */
package com.velbevan.workplus.module.chat

import android.view.View

import com.velbevan.workplus.module.chat.component.PoiItemView
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder

class PoiViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val messageItemView: PoiItemView

    init {
        this.messageItemView = itemView as PoiItemView
    }
}
