/*
 * Base for news-summary view holders, so the adapter binds any row type through one call.
 */
package com.selnotro.atwork.modules.newsSummary.adapter.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.selnotro.atwork.modules.newsSummary.data.DataCallBack
import com.selnotro.atwork.modules.newsSummary.data.NewsSummaryRVData

abstract class RvBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Implementations receive the row data, a context, and a callback to report the row back.
     */
    abstract fun bindHolder(rvData: NewsSummaryRVData, context: Context, dataCallBack: DataCallBack<NewsSummaryRVData>)
}
