/*
 * Lists TaskMainContent groups, and each group is shown by a TaskContentItemView that draws its
 * own tasks. Taps inside a group come back from that view as a parent position and an item
 * position. A relay object passes them to the itemClick set from outside. Call setTaskTabProperty
 * before rows are created so new views get the right tab.
 */
package com.selnotro.atwork.modules.task.adapter

import android.content.Context
import android.view.ViewGroup

import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.task.component.TaskContentItemView
import com.selnotro.atwork.modules.task.model.TaskMainContent

import java.util.ArrayList

class TaskMainRvAdapter(private val context: Context, taskList: ArrayList<TaskMainContent>) : BaseQuickAdapter<TaskMainContent, TaskContentItemVH>(taskList) {

    /**
     * Empty until setTaskTabProperty is called. Views get it when they are created and again on
     * every setTaskContent, so views created earlier pick up a new value only when they are
     * rebound.
     */
    private var tabProperty = ""

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): TaskContentItemVH {
        return TaskContentItemVH(TaskContentItemView(tabProperty, context))
    }

    override fun convert(helper: TaskContentItemVH?, content: TaskMainContent?) {
        // The holder's realPosition is handed to the view, and the view reports it back as
        // parentPos in the callbacks.
        helper?.taskContentItemView?.setTaskContent(content, helper.realPosition,tabProperty)
        // A new relay is made on each bind. It reads itemClick only when a tap happens, so a
        // listener set after binding still receives taps.
        helper?.taskContentItemView?.setItemClickListener(object : TaskContentItemView.ItemClick{
            override fun onArrowExtendClick(position: Int) {
                itemClick?.onArrowExtendClick(position)
            }

            override fun onItemTaskDetail(parentPos: Int, itemPos: Int) {
                itemClick?.onItemTaskDetail(parentPos, itemPos)
            }

            override fun onCompleteTask(parentPos: Int, itemPos: Int) {
                itemClick?.onCompleteTask(parentPos, itemPos)
            }

            override fun onTaskMore(parentPos: Int, itemPos: Int) {
                itemClick?.onTaskMore(parentPos, itemPos)
            }

        })
    }

    /**
     * Readable from outside but set only through setItemClickListener; when it is null, taps are
     * dropped.
     */
    var itemClick: TaskContentItemView.ItemClick? = null
        private set

    fun setItemClickListener(itemClick: TaskContentItemView.ItemClick) {
        this.itemClick = itemClick
    }

    fun setTaskTabProperty(property: String) {
        this.tabProperty = property
    }
}
