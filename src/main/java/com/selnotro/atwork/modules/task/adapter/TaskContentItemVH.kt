/*
 * Holds one main-list group row, whose root view is cast to TaskContentItemView, so any other view
 * throws ClassCastException.
 */
package com.selnotro.atwork.modules.task.adapter

import android.view.View

import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.task.component.TaskContentItemView

class TaskContentItemVH(vItem: View): BaseViewHolder(vItem) {

    val taskContentItemView: TaskContentItemView = vItem as TaskContentItemView
}
