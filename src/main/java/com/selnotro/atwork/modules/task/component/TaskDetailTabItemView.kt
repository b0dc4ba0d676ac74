/*
 * Inflates the tab-content item layout into a relative layout and offers setTaskDetailTabContent,
 * which takes a nullable TaskDetailTabContent.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemTaskDetailTabContentBinding
import com.selnotro.atwork.modules.task.model.TaskDetailTabContent

class TaskDetailTabItemView(context: Context) : RelativeLayout(context) {

    private val binding: ItemTaskDetailTabContentBinding = inflate(ItemTaskDetailTabContentBinding::inflate)

    fun setTaskDetailTabContent(content: TaskDetailTabContent?) {
    }
}
