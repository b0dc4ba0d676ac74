/*
 * Shows message search results in a recycler list. Each row is a new SearchListItemView inside a
 * SessionSearchViewHolder. convert passes the view its item, the keyword, the keyword array and
 * one shared action listener. setData swaps the list and both keywords together, then redraws
 * every row.
 */
package com.selnotro.atwork.modules.search.adapter

import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.search.component.SearchListItemView
import com.selnotro.atwork.modules.search.model.SearchMessageItem

class SessionSearchAdapter(dataList: List<SearchMessageItem>, private var keyword: String, private var keywords: Array<String>) : BaseQuickAdapter<SearchMessageItem, SessionSearchViewHolder>(dataList) {

    private var dataList: List<SearchMessageItem>? = null

    override fun onCreateDefViewHolder(group: ViewGroup, viewType: Int): SessionSearchViewHolder {
        val v = SearchListItemView(mContext)
        return SessionSearchViewHolder(v)
    }

    override fun convert(helper: SessionSearchViewHolder, item: SearchMessageItem) {
        helper.messageItemView.refreshView(item, keyword, keywords, listener)
    }

    /**
     * All rows share this one listener instance, so an app install or update reported by any row
     * redraws the whole list.
     */
    private var listener: SearchListItemView.OnItemActionListener = object : SearchListItemView.OnItemActionListener {
        override fun onInstalledApp(app: String) {
            notifyDataSetChanged()
        }

        override fun onUpdatedApp(app: String) {
            notifyDataSetChanged()
        }
    }

    fun setData(dataList: List<SearchMessageItem>, keyword: String, keywords: Array<String>) {
        this.keyword = keyword
        this.keywords = keywords
        this.mData = dataList
        notifyDataSetChanged()
    }

}
