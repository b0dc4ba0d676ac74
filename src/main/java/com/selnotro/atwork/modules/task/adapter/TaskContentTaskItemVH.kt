/*
 * Holds one task row, whose root view is cast to TaskContentItemTaskView, so passing any other
 * view throws ClassCastException when constructed.
 */
package com.selnotro.atwork.modules.task.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.task.component.TaskContentItemTaskView

class TaskContentTaskItemVH(item: View): BaseViewHolder(item) {

    val taskContentTaskItemView: TaskContentItemTaskView = item as TaskContentItemTaskView
}
