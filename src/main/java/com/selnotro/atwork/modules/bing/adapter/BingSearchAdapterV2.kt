/*
 * Shows bing search results in rows that are BingSearchItemView instances built in code, not
 * inflated from a layout. The adapter keeps the current keyword and passes it, with each Bing, to
 * the row on bind. setSearchKw affects only binds that happen after it is called.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.content.Context
import android.view.ViewGroup
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.bing.component.BingSearchItemView
import com.w6s.model.bing.Bing

class BingSearchAdapterV2(private val context: Context,
                          searchList: ArrayList<Bing>
) : BaseQuickAdapter<Bing, SearchBingVH>(searchList) {
    private var kw : String = ""

    fun setSearchKw(key : String) {
        this.kw = key
    }

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): SearchBingVH {
        return SearchBingVH(BingSearchItemView(context))
    }

    override fun convert(helper: SearchBingVH?, bing: Bing?) {
        val item = helper?.searchItem
        item?.setSearchData(bing, kw)
    }
}
