/*
 * Decides whether the logged-in user may delete a task, and forwards a task into chat. The two
 * delete checks apply one rule to different inputs: one reads roles from a participant list
 * through the role helpers, the other reads the task's selfRoles strings. transferTask wraps the
 * task in a single task message and opens the transfer screen with it.
 */
package com.selnotro.atwork.modules.task.util.helper

import android.content.Context

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TaskTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.task.util.isAssignee
import com.selnotro.atwork.modules.task.util.isAssigneeFinish
import com.selnotro.atwork.modules.task.util.isAssigner
import com.selnotro.atwork.modules.task.util.isHelperOrFollower
import com.w6s.base.BasicApplication

import java.util.ArrayList

/**
 * The first matching branch wins, so a user who is both assigner and assignee gets true without
 * the finish check.
 */
fun checkHasDelTaskPermission(loginUserId: String, participants: ArrayList<TaskParticipants>)
        : Boolean = when {
    isAssigner(loginUserId, participants) -> true
    // An assignee may delete only after finishing their part.
    isAssignee(loginUserId, participants) -> isAssigneeFinish(loginUserId, participants)
    isHelperOrFollower(loginUserId, participants) -> true
    else -> false
}


/**
 * The branch order decides the result. For example, selfRoles ["assignee", "follower"] with
 * hadFinished false gives false, because the assignee branch matches before the follower one.
 */
fun checkDelTaskPermission(task: Task): Boolean = when {
    task.selfRoles.contains("assigner") -> true
    task.selfRoles.contains("assignee") -> task.hadFinished
    task.selfRoles.contains("follower") || task.selfRoles.contains("collaborator") -> true
    else -> false
}

fun transferTask(context: Context, task: Task, loginUserId: String) {
    val list = ListUtil.makeSingleList(TaskTypeMessage.newSendTaskMessage(context, task, BodyType.Task))
    val action = TransferMessageControlAction()
    action.sendMessageList = list
    // The source session is looked up by the login user id.
    action.sourceSession = ChatSessionDataWrap.getInstance().getSession(loginUserId, null)
    // The intent is built with the application context but started from the caller's context.
    context.startActivity(TransferMessageActivity.getIntent(BasicApplication.getApplication()!!, action))
}

/**
 * The JvmName is needed because this extension and the top-level function above would both compile
 * to a static checkDelTaskPermission(Task) in the same class.
 */
@JvmName("checkDelTaskPermissionOf") fun Task.checkDelTaskPermission() = checkDelTaskPermission(this)
