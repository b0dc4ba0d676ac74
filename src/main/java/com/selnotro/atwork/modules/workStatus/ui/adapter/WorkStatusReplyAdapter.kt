/*
 * Binds a list of DisplayWorkStatusReply items to rows that are WorkStatusReplyItemView instances
 * built in code. Each row's long press reports the row's position, view and MotionEvent to
 * onReplyLongClickListener, and convert redraws the row from its item.
 */
package com.selnotro.atwork.modules.workStatus.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.ktx.view.setOnLongClickEventListener
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.workStatus.ui.component.WorkStatusReplyItemView
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatusReply

/**
 * The layout id is -1 because onCreateDefViewHolder below builds the row view itself.
 */
class WorkStatusReplyAdapter(private val dataList: MutableList<DisplayWorkStatusReply>) : BaseQuickAdapter<DisplayWorkStatusReply, WorkStatusReplyAdapter.WorkStatusReplyItemViewHolder>(-1, dataList) {

    var onReplyLongClickListener : ((Int, View, MotionEvent) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WorkStatusReplyItemViewHolder {
        val itemView = WorkStatusReplyItemView(context)

        return WorkStatusReplyItemViewHolder(itemView).apply {
            workStatusItemView.setOnLongClickEventListener {
                LogUtil.v("[debug] 长按触发~")
                // The adapter position is read when the press happens, so it follows inserts and
                // removals. The listener is also looked up at that time, so one set after holders
                // exist still fires.
                onReplyLongClickListener?.invoke(this.adapterPosition, workStatusItemView, it)
            }
        }
    }

    override fun convert(viewHolder: WorkStatusReplyItemViewHolder, item: DisplayWorkStatusReply) {
        with(viewHolder) {
            workStatusItemView.refreshUI(item)
        }
    }


    class WorkStatusReplyItemViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * This cast holds only because onCreateDefViewHolder always passes a
         * WorkStatusReplyItemView; any other view would throw ClassCastException here.
         */
        val workStatusItemView = itemView as WorkStatusReplyItemView

    }

}
