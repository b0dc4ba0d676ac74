/*
 * Applies a refreshed task list. It advances and saves the refresh start time, drops from the
 * deleted ids any task present in records, and passes the rest to refreshAllTabData.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskListResult
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo

/**
 * 刷新列表
 */
fun TaskMainFragment.refreshTaskList(list: TaskListResult) {
    if (list.records!!.size > 0) {
        // The next start is the last record's modify_time plus one, so 1000 becomes 1001.
        beginTime = list.records!![list.records!!.size - 1].modify_time!! + 1
        PersonalShareInfo.getInstance().setTaskListRefreshTime(mActivity, beginTime)
    } else if (list.deleted_todo.size > 0) {
        beginTime = System.currentTimeMillis()
        PersonalShareInfo.getInstance().setTaskListRefreshTime(mActivity, beginTime)

    }

    // 过滤刷新后的数据中已经处理的任务数据
    val delTodo = list.deleted_todo
    // delTodo is the same list as deleted_todo, so these removals change the input.
    for (task in list.records!!) {
        try {
            if (delTodo.contains(task.todo_id?.id)) {
                delTodo.remove(task.todo_id?.id)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    refreshAllTabData(delTodo)
}
