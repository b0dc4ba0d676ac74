/*
 * Wraps one search row; the cast in init makes any item view that is not a SearchListItemView
 * throw at construction.
 */
package com.selnotro.atwork.modules.search.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.search.component.SearchListItemView

class SessionSearchViewHolder(itemView: View) : BaseViewHolder(itemView) {

    val messageItemView: SearchListItemView

    init {
        messageItemView = itemView as SearchListItemView
    }


}
