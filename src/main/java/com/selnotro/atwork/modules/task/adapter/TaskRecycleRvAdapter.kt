/*
 * Shows recycled Task items as TaskRecycleItemView rows and routes RightSwipeViewGroup taps to an
 * ItemRecycleClick. Index 0 opens the row and index 1 restores the task, both with the holder's
 * realPosition at tap time.
 */
package com.selnotro.atwork.modules.task.adapter

import android.content.Context
import android.view.ViewGroup

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.component.RightSwipeViewGroup
import com.selnotro.atwork.modules.task.component.TaskRecycleItemView

class TaskRecycleRvAdapter(private val context: Context, recycleList: List<Task>) : BaseQuickAdapter<Task, TaskRecycleItemVH>(recycleList) {

    /**
     * Null until setItemTaskRecycleListener is called, and taps made before then are dropped.
     */
    private var itemClick: ItemRecycleClick? = null

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): TaskRecycleItemVH {
        return TaskRecycleItemVH(TaskRecycleItemView(context))
    }

    override fun convert(helper: TaskRecycleItemVH?, task: Task?) {
        helper?.taskRecycleItemView?.setTaskRecycleContent(task)
        //事件
        val viewSwipe = helper?.itemView?.findViewById<RightSwipeViewGroup>(R.id.viewSwipe)
        // The listener is replaced on each bind. Indexes other than 0 and 1 fall through the when
        // and do nothing.
        viewSwipe?.setOnItemClickListener { itemView, which, view ->
            when(which) {
                0 -> {
                    itemClick?.onItemClick(helper!!.realPosition)
                }
                1 -> {
                    //恢复
                   itemClick?.recoverTask(helper!!.realPosition)
                }
            }
        }
    }



    fun setItemTaskRecycleListener(click: ItemRecycleClick) {
        this.itemClick = click
    }
}
