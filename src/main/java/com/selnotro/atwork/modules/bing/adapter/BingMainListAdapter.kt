/*
 * Lists bings as BingContentItem rows, each built with the fragment and the more-click listener.
 * Every row is bound in either selection or normal mode according to isSelectedMode.
 */
package com.selnotro.atwork.modules.bing.adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.bing.component.BingContentItem
import com.selnotro.atwork.modules.bing.listener.OnBingItemMoreClickListener
import com.w6s.model.bing.Bing

import java.util.ArrayList

class BingMainListAdapter(private val fragment: Fragment, private val bingList: ArrayList<Bing>, private val listener: OnBingItemMoreClickListener?): BaseQuickAdapter<Bing, BingContentItemVH>(bingList) {

    var isSelectedMode = false
        /**
         * Writable only through setSelectMode, so every mode change also refreshes the list.
         */
        private set


    var shouldLoadMore = false

    fun setSelectMode(isSelectedMode: Boolean) {
        this.isSelectedMode = isSelectedMode

        // A full refresh makes every visible row rebind with the new mode.
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): BingContentItemVH {
        return BingContentItemVH(BingContentItem(fragment, listener))
    }

    override fun convert(helper: BingContentItemVH?, bing: Bing?) {
        // The nullable bing goes straight to setBingRoom together with the current mode.
        helper?.bingContentItem?.setBingRoom(bing, isSelectedMode)
    }

}
