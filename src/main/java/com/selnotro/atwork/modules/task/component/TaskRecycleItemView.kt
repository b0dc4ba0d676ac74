/*
 * Shows one task in the recycle list, using only the task's topic as the row title.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.selnotro.atwork.databinding.ItemTaskRecycleBinding
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task

class TaskRecycleItemView(context: Context) : RelativeLayout(context) {

    private val binding: ItemTaskRecycleBinding = inflate(ItemTaskRecycleBinding::inflate)

    fun setTaskRecycleContent(task: Task?) {
        // A null task is ignored, so the title keeps whatever text it already had.
        task?.let {
            binding.tvTitle.text = task.topic
        }
    }
}
