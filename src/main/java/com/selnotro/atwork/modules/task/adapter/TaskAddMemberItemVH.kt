/*
 * Holds one member row, whose root view is cast to TaskAddMemberItemView, so passing any other
 * view throws ClassCastException on construction.
 */
package com.selnotro.atwork.modules.task.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.task.component.TaskAddMemberItemView

class TaskAddMemberItemVH(taskItem: View): BaseViewHolder(taskItem) {

    val taskAddMemberItemView: TaskAddMemberItemView = taskItem as TaskAddMemberItemView
}
