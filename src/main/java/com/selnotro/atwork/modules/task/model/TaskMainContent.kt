/*
 * Mutable holder for one task-list section: its title, count, tasks and whether it is expanded.
 */
package com.selnotro.atwork.modules.task.model

import android.content.Context
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task

class TaskMainContent(context: Context) {
    var title: String = ""
    var num: Int = 0
    var taskList: ArrayList<Task>? = null
    var isExtend: Boolean = false
}
