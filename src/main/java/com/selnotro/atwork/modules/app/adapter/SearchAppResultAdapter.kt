/*
 * Shows app search results as SearchListItemView rows, giving each row the current search text and
 * one shared listener. When a row reports an install or an update, every row is redrawn.
 */
package com.selnotro.atwork.modules.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.search.component.SearchListItemView

class SearchAppResultAdapter(private val context: Context, private var searchValue : String, private var datas: List<AppBundles>) :
        BaseQuickAdapter<AppBundles, SearchAppResultAdapter.SearchAppResultVH>(-1, datas) {

    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): SearchAppResultVH {
        return SearchAppResultVH(SearchListItemView(context))
    }


    override fun convert(vh: SearchAppResultVH?, app: AppBundles) {
        // With a null holder nothing is bound.
        vh?.searchListResultView?.apply {
            hideLine(false)
            refreshView(app, searchValue, listener)
        }
    }

    class SearchAppResultVH(view: View) : BaseViewHolder(view) {
        /**
         * The cast holds because onCreateDefViewHolder only ever creates SearchListItemView.
         */
        val searchListResultView = view as SearchListItemView
    }

    /**
     * Both callbacks ignore the app id and redraw the whole list.
     */
    private val listener = object : SearchListItemView.OnItemActionListener {
        override fun onInstalledApp(appId: String) {
            notifyDataSetChanged()
        }

        override fun onUpdatedApp(appId: String) {
            notifyDataSetChanged()
        }

    }

}
