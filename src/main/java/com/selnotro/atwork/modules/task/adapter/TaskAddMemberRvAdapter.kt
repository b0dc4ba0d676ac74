/*
 * Shows ShowListItem members as TaskAddMemberItemView rows and forwards two taps to an
 * ItemAddMemberClick. A tap on a row's ivCancel icon goes to delClick and a tap on the row goes to
 * onItemClick, both with the holder's realPosition. Call setItemTaskAddMemberListener before taps
 * are expected.
 */
package com.selnotro.atwork.modules.task.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.task.component.TaskAddMemberItemView

import java.util.ArrayList

class TaskAddMemberRvAdapter(private val context: Context, memberList: ArrayList<ShowListItem>) : BaseQuickAdapter<ShowListItem, TaskAddMemberItemVH>(memberList) {

    /**
     * Null until setItemTaskAddMemberListener is called, and the safe calls drop any tap made
     * before then.
     */
    private var itemClick: ItemAddMemberClick? = null

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): TaskAddMemberItemVH {
        return TaskAddMemberItemVH(TaskAddMemberItemView(context))
    }

    /**
     * Runs on each bind, so a reused holder gets new listeners every time; the position is read
     * only when the tap happens, not when the row is bound.
     */
    override fun convert(helper: TaskAddMemberItemVH?, item: ShowListItem?) {
        helper?.taskAddMemberItemView?.setTaskAddMemberContent(item)
        //删除
        helper?.taskAddMemberItemView?.findViewById<ImageView>(R.id.ivCancel)?.setOnClickListener {
            itemClick?.delClick(helper!!.realPosition)
        }
        //跳转
        helper?.itemView?.setOnClickListener {
            itemClick?.onItemClick(helper!!.realPosition)
        }
    }

    fun setItemTaskAddMemberListener(click: ItemAddMemberClick) {
        this.itemClick = click
    }

}
