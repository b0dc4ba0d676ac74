/*
 * Remembers the last loading flag, so that a rebind by the adapter shows the same state
 * showLoading last set. The fail view stays hidden in both states.
 */
package com.selnotro.atwork.modules.newsSummary.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R

/**
 * 列表末尾的"加载更多"行: 加载中显示进度, 否则显示"没有更多"
 */
class EndHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Nullable: a layout without one of these ids just skips that view.
     */
    private val loadingView: View? = itemView.findViewById(R.id.load_more_loading_view)
    private val emptyView: View? = itemView.findViewById(R.id.load_more_load_empty_view)
    private val failView: View? = itemView.findViewById(R.id.load_more_load_fail_view)

    private var loading = true

    fun bindHolder() {
        showLoading(loading)
    }

    fun showLoading(loading: Boolean) {
        this.loading = loading
        loadingView?.visibility = if (loading) View.VISIBLE else View.GONE
        emptyView?.visibility = if (loading) View.GONE else View.VISIBLE
        failView?.visibility = View.GONE
    }
}
