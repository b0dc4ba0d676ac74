/*
 * Feeds a search result list that mixes date title rows and message rows. getDefItemViewType maps
 * each item's mIsTimeLine flag to view type 0 or 1, onCreateDefViewHolder builds the matching
 * view, and convert fills it. Message rows get the keywords last given to setKeywords, which
 * convert reads only when a row binds.
 */
package com.selnotro.atwork.modules.chat.adapter

import android.view.ViewGroup
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.chat.component.SearchMessageContentItemView
import com.selnotro.atwork.modules.chat.component.SearchResultDateItemView
import com.selnotro.atwork.modules.chat.data.SearchMessageItemData
import com.selnotro.atwork.modules.chat.data.SearchMessageTimeLineList

class SearchMessageContentAdapter : BaseQuickAdapter<SearchMessageItemData, MessageItemHolder> {

    /**
     * Starts empty, so message rows bind with no keywords until setKeywords is called.
     */
    private var keywords: Array<String> = emptyArray()

    constructor(list: SearchMessageTimeLineList<SearchMessageItemData>) : super(list)

    override fun convert(holder: MessageItemHolder?, item: SearchMessageItemData) {
        // Any holder whose view is not a message view is treated as a date row, and the item's
        // mName becomes its title.
        if (holder?.item is SearchMessageContentItemView) {
            (holder?.item as SearchMessageContentItemView).setSearchItem(item, keywords)
        } else {
            (holder?.item as SearchResultDateItemView).setTitle(item.mName)
        }
    }

    override fun onCreateDefViewHolder(v: ViewGroup?, viewType: Int): MessageItemHolder {

        return MessageItemHolder(
            when (viewType) {
                // 1: message item, otherwise date title
                1 -> SearchMessageContentItemView(mContext)
                else -> SearchResultDateItemView(mContext)
            }
        )
    }

    override fun getDefItemViewType(position: Int): Int {
        var item: SearchMessageItemData = getItem(position)!!

        // 0: date title, 1: message item
        if (item.mIsTimeLine) {
            return 0
        }
        return 1
    }

    /**
     * Rows already bound keep the old keywords until they bind again.
     */
    fun setKeywords(keywords: Array<String>) {
        this.keywords = keywords
    }
}
