/*
 * Passes a reminder level chosen in the task detail popup to the fragment.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.modules.task.util.helper.TaskDetailPopupLister

class TaskDetailPopupCallback(private val fragment: TaskDetailFragment) : TaskDetailPopupLister {
    override fun addFollower() {

    }

    override fun addHelper() {

    }

    override fun updateRemind(degree: Int) {
        // The degree is stored on the fragment first, then the same degree is handed to
        // updateTaskRemind.
        fragment.setRemindDegree(degree)

        fragment.updateTaskRemind(degree)
    }

    override fun updateOpenness(secureStatus: Boolean) {

    }
}
