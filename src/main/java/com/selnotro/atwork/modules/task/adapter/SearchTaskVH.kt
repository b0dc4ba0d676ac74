/*
 * Holds one search-result row, whose root view is cast to TaskSearchItemView, so any other view
 * throws ClassCastException.
 */
package com.selnotro.atwork.modules.task.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.task.component.TaskSearchItemView

class SearchTaskVH(taskItem: View): BaseViewHolder(taskItem) {

    val searchItem: TaskSearchItemView = taskItem as TaskSearchItemView
}
