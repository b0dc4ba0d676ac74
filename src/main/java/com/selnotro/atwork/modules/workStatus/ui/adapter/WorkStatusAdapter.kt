/*
 * Binds a mutable list of IDisplayWorkStatus to rows built in code as WorkStatusItemView
 * instances. The -1 layout id is never inflated, because onCreateDefViewHolder creates the view
 * directly. convert hands each whole item to that view's refreshUI.
 */
package com.selnotro.atwork.modules.workStatus.ui.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.modules.workStatus.ui.component.WorkStatusItemView
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplayWorkStatus

class WorkStatusAdapter(val dataList: MutableList<IDisplayWorkStatus>) :
    BaseQuickAdapter<IDisplayWorkStatus, WorkStatusAdapter.WorkStatusItemViewHolder>(-1, dataList) {

    override fun onCreateDefViewHolder(parent: ViewGroup, i: Int) =
        WorkStatusItemViewHolder(WorkStatusItemView(context))


    override fun convert(holder: WorkStatusItemViewHolder, item: IDisplayWorkStatus) {
        holder.workStatusItemView.refreshUI(item)
    }

    /**
     * The item id is derived from the hash of the item's own id, widened to Long.
     */
    override fun getItemId(pos: Int) = getItem(pos).id.hashCode().toLong()

    class WorkStatusItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        // The cast holds because onCreateDefViewHolder only ever passes in a WorkStatusItemView.
        val workStatusItemView = itemView as WorkStatusItemView
    }
}
