/*
 * Holds one recycled task row, whose root view is cast to TaskRecycleItemView, so any other view
 * throws ClassCastException.
 */
package com.selnotro.atwork.modules.task.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.task.component.TaskRecycleItemView

class TaskRecycleItemVH(itemView: View): BaseViewHolder(itemView) {

    val taskRecycleItemView: TaskRecycleItemView = itemView as TaskRecycleItemView
}
