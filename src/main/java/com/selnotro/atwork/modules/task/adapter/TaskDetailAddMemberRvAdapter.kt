/*
 * Shows TaskParticipants as TaskDetailAddMemberItemView rows and forwards taps to an
 * ItemDetailAddMemberClick. On each bind the row gets the list kind, the assigner flag and
 * finishTime, and from these the row decides what it shows. The ivMore icon goes to moreOrDelClick
 * and the row goes to onItemClick, both with realPosition.
 */
package com.selnotro.atwork.modules.task.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.modules.task.component.TaskDetailAddMemberItemView

import java.util.ArrayList

class TaskDetailAddMemberRvAdapter(private val context: Context, memberList: ArrayList<TaskParticipants>,
                                   private var isExecutorList: Boolean, private var isAssigner: Boolean) : BaseQuickAdapter<TaskParticipants, TaskDetailAddMemberItemVH>(memberList) {

    private var itemClick: ItemDetailAddMemberClick? = null
    /**
     * Zero until setTaskFinishTime is called. Rows read it only when they are next bound, so rows
     * already on screen keep the old value until the adapter rebinds them.
     */
    private var finishTime = 0L
    /**
     * Copied from isAssigner at construction, and this copy is the one passed to rows.
     */
    private var mIsAssigner = isAssigner

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): TaskDetailAddMemberItemVH {
        return TaskDetailAddMemberItemVH(TaskDetailAddMemberItemView(context))
    }

    override fun convert(helper: TaskDetailAddMemberItemVH?, participants: TaskParticipants?) {
        helper?.taskAddMemberItemView?.setTaskAddMemberContent(participants, isExecutorList, mIsAssigner, finishTime)
        //删除/更多
        helper?.taskAddMemberItemView?.findViewById<ImageView>(R.id.ivMore)?.setOnClickListener {
            itemClick?.moreOrDelClick(helper!!.realPosition)
        }
        //跳转
        helper?.itemView?.setOnClickListener {
            itemClick?.onItemClick(helper!!.realPosition)
        }
    }

    fun setItemTaskAddMemberListener(click: ItemDetailAddMemberClick) {
        this.itemClick = click
    }

    fun setTaskFinishTime(finishTime: Long) {
        this.finishTime = finishTime
    }
}
