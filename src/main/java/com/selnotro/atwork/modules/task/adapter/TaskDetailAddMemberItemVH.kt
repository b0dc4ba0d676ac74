/*
 * Holds one task-detail member row, whose root view is cast to TaskDetailAddMemberItemView, so any
 * other view throws ClassCastException.
 */
package com.selnotro.atwork.modules.task.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.task.component.TaskDetailAddMemberItemView

class TaskDetailAddMemberItemVH(itemView: View): BaseViewHolder(itemView) {

    val taskAddMemberItemView: TaskDetailAddMemberItemView = itemView as TaskDetailAddMemberItemView
}
