/*
 * Binds list card rows to WorkbenchListCard0ItemView views built in code. The -1 layout id is
 * never inflated, because onCreateDefViewHolder makes the view itself; convert only passes each
 * item to the view's refreshView.
 */
package com.selnotro.atwork.modules.workbench.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListItem
import com.selnotro.atwork.modules.workbench.component.WorkbenchListCard0ItemView

/**
 * The rows of a list card, one WorkbenchListCard0ItemView each.
 */
class WorkbenchList0Adapter(itemList: MutableList<WorkbenchListItem>) : BaseQuickAdapter<WorkbenchListItem, BaseViewHolder>(-1, itemList) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(WorkbenchListCard0ItemView(parent.context))
    }

    override fun convert(holder: BaseViewHolder, item: WorkbenchListItem) {
        (holder.itemView as WorkbenchListCard0ItemView).refreshView(item)
    }
}
