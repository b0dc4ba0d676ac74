/*
 * Binds Task items into TaskContentItemTaskView rows for one tab and routes taps to an
 * ItemTaskClick. An index-0 tap in the row's RightSwipeViewGroup opens the detail, and the
 * cbFinish icon completes the task. The ivMore and ivItemHelpOrFollowMore icons both call
 * onTaskMore. Each callback gets the holder's realPosition at tap time.
 */
package com.selnotro.atwork.modules.task.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.component.RightSwipeViewGroup
import com.selnotro.atwork.modules.task.component.TaskContentItemTaskView

import java.util.ArrayList

class TaskMainListTaskRvAdapter(private val context: Context, taskList: ArrayList<Task>, tabProperty: String) : BaseQuickAdapter<Task, TaskContentTaskItemVH>(taskList) {

    private var itemClick: ItemTaskClick? = null
    /**
     * Set once at construction, with no setter, and passed to every row so the row renders for
     * this tab.
     */
    private var currentTabProperty: String = tabProperty

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): TaskContentTaskItemVH {
        return TaskContentTaskItemVH(TaskContentItemTaskView(context))
    }

    /**
     * Listeners are set again on every bind, which replaces those from the holder's earlier item.
     */
    override fun convert(helper: TaskContentTaskItemVH?, task: Task?) {
        helper?.taskContentTaskItemView?.setTaskListItemContent(task,currentTabProperty)
        val viewSwipe = helper?.itemView?.findViewById<RightSwipeViewGroup>(R.id.viewSwipe)
        // "which" is the index of the tapped part of the swipe group. Only 0 is handled, so taps
        // on any other index do nothing here.
        viewSwipe?.setOnItemClickListener { itemView, which, view ->
            when(which) {
                0 -> {
                    //item click
                    itemClick?.onTaskDetail(helper!!.realPosition)
                }
            }
        }
        //完成
        helper?.itemView?.findViewById<ImageView>(R.id.cbFinish)?.setOnClickListener {
            this.itemClick?.onTaskComplete(helper!!.realPosition)
        }
        //更多
        helper?.itemView?.findViewById<ImageView>(R.id.ivMore)?.setOnClickListener {
            this.itemClick?.onTaskMore(helper!!.realPosition)
        }
        // Shares onTaskMore with ivMore, so the listener gets the same call whichever of the two
        // icons was tapped.
        helper?.itemView?.findViewById<ImageView>(R.id.ivItemHelpOrFollowMore)?.setOnClickListener {
            this.itemClick?.onTaskMore(helper!!.realPosition)
        }
    }

    fun setItemTaskListener(click: ItemTaskClick) {
        this.itemClick = click
    }

}
