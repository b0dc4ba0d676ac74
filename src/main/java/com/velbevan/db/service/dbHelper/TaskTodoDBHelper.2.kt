package com.velbevan.db.service.dbHelper

import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.base.BasicApplication

/**
 * The login user counts as done either as assigner of a completed task, or as a non-assigner
 * participant whose own entry is completed.
 */
fun hasFinishTask(task: Task): Boolean  {
    val userId = LoginUserInfo.getInstance().getLoginUserId(BasicApplication.getApplication())

    if (task.selfRoles.contains("assigner"))  {
        return task.status.equals("completed")
    }

    for (item in task.participants) {
        // Assigner entries are skipped here, so only the user's assignee-side entries decide
        // completion once the task-level assigner check has not returned.
        if (item.id?.participant_id.equals(userId) && item.status.equals("completed") && item.role != "assigner") {
            return true
        }
    }

    return false
}


fun assigneeCompleteTaskTime(task: Task): Long {
    val userId = LoginUserInfo.getInstance().getLoginUserId(BasicApplication.getApplication())
    if (task.selfRoles.contains("assigner") && task.status.equals("completed")) {
        return task.complete_time
    }
    for (item in task.participants) {
        if (item.id?.participant_id.equals(userId) && item.status.equals("completed") && item.role != "assigner") {
            return item.complete_time
        }
    }

    // 0 means the login user has not completed the task.
    return 0L
}
