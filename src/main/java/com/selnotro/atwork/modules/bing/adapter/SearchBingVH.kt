/*
 * Holds a search row whose item view must be a BingSearchItemView, or the cast throws.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.bing.component.BingSearchItemView

class SearchBingVH(itemView: View) : BaseViewHolder(itemView) {
    val searchItem = itemView as BingSearchItemView
}
