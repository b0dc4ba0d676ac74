/*
 * Holds a row view that must be a BingContentItem; the cast throws ClassCastException for any
 * other view.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.bing.component.BingContentItem

class BingContentItemVH(itemView: View): BaseViewHolder(itemView) {

    val bingContentItem = itemView as BingContentItem
}
