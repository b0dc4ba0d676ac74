/*
 * Builds the "add" tag entries offered while creating a task, each a TaskAddTagFlowBean of label,
 * numeric id and icon. Both functions fill a caller-owned list and keep the same order: remind 1,
 * helper 2, follower 3, attachment 4, secret 5. initTaskCreateTagView appends all five.
 * updateTaskCreateTagView rebuilds the list, leaving out an entry when its flag says that item is
 * already present.
 */
package com.selnotro.atwork.modules.task.util.helper

import android.content.Context

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.task.model.TaskAddTagFlowBean

import java.util.ArrayList

/**
 * The list is appended to without clearing, so calling this twice on the same list yields ten
 * entries.
 */
fun initTaskCreateTagView(context: Context, taskFlowList: ArrayList<TaskAddTagFlowBean>) {
    taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_remind), 1, R.mipmap.icon_task_add_remind))
    taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_helper), 2, R.mipmap.icon_task_add_helper))
    taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_follower), 3, R.mipmap.icon_task_add_helper))
    taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_attachment), 4, R.mipmap.icon_task_add_attachment))
    taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_secret), 5, R.mipmap.icon_task_add_secret))
}

fun updateTaskCreateTagView(context: Context, taskFlowList: ArrayList<TaskAddTagFlowBean>,
                            hasRemind: Boolean,
                            hasHelper: Boolean,
                            hasFollower: Boolean,
                            hasAttachment: Boolean,
                            hasSecret: Boolean) {
    // The list is cleared first so it reflects only the current flags. For example, with hasRemind
    // and hasSecret true and the others false, the result holds ids 2, 3 and 4 in that order.
    taskFlowList.clear()

    if (!hasRemind)
        taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_remind), 1, R.mipmap.icon_task_add_remind))
    if (!hasHelper)
        taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_helper), 2, R.mipmap.icon_task_add_helper))
    if (!hasFollower)
        taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_follower), 3, R.mipmap.icon_task_add_helper))

    taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_attachment), 4, R.mipmap.icon_task_add_attachment))
    if (!hasSecret)
        taskFlowList.add(TaskAddTagFlowBean(context.getString(R.string.task_tab_add_secret), 5, R.mipmap.icon_task_add_secret))
}
