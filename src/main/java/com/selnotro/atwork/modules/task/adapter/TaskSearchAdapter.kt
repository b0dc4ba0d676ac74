/*
 * Binds task search results to list rows. Each row gets a new TaskSearchItemView wrapped in a
 * SearchTaskVH. On bind, convert hands that view the row's task together with the current keyword
 * kw.
 */
package com.selnotro.atwork.modules.task.adapter

import android.content.Context
import android.view.ViewGroup
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData
import com.selnotro.atwork.modules.task.component.TaskSearchItemView

class TaskSearchAdapter(
    private val context: Context,
    searchList: ArrayList<TaskDBData>
) : BaseQuickAdapter<TaskDBData, SearchTaskVH>(searchList) {

    /**
     * convert reads this keyword at bind time, so set it before the list is refreshed for rows to
     * pick up the new value.
     */
    var kw = ""

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): SearchTaskVH {
        return SearchTaskVH(TaskSearchItemView(context))
    }

    override fun convert(vh: SearchTaskVH?, data: TaskDBData?) {
        if (data == null) return
        vh?.searchItem?.setSearchData(data, kw)
    }
}
