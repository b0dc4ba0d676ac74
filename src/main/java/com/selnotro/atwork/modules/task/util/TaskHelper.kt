/*
 * Top-level helpers for the task screens. Some fill the TextViews and ImageViews passed in with
 * member summaries, completion state, reminder and due-time labels, coloured priority labels and
 * attachment summaries. The others answer role and status questions about one user by scanning a
 * task's participant list. Each participant check matches the user by comparing
 * member.id?.participant_id with userId, and reads role strings such as "assigner", "assignee",
 * "collaborator" and "follower" and status strings "completed" and "in-progress". Nothing here
 * keeps state, and setStarStatus is the only function that changes its inputs rather than just
 * writing to views.
 */
package com.selnotro.atwork.modules.task.util

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.utils.FileMediaTypeUtil
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.task.model.TaskMainContent
import com.w6s.model.bing.BingAttachment
import java.util.Date

/**
 * An empty list leaves the view unchanged. With several members only the first name is shown,
 * followed by a space and task_show_member formatted with the total count: three members give the
 * prefix, the first name, then that text filled with 3.
 */
fun showMemberView(context: Context, textView: TextView, members: ArrayList<TaskParticipants>, needPrefix: Boolean) {
    val prefix = if(needPrefix) context.getString(R.string.task_executor) else ""

    if(members.size > 0) {

        if(members.size > 1) {
            val firstName = members[0].name
            val showMemberText = String.format(context.getString(R.string.task_show_member), members.size)

            textView.text = "$prefix$firstName $showMemberText"

        }else {

            textView.text = "$prefix${members[0].name}"
        }

    }
}

/**
 * Same logic as showMemberView, applied to TaskSelectMember entries, so a change to the shown
 * format needs making in both.
 */
fun showMemberView2(context: Context, textView: TextView, members: ArrayList<TaskSelectMember>, needPrefix: Boolean) {
    val prefix = if(needPrefix) context.getString(R.string.task_executor) else ""

    if(members.size > 0) {

        if(members.size > 1) {
            val firstName = members[0].name
            val showMemberText = String.format(context.getString(R.string.task_show_member), members.size)

            textView.text = "$prefix$firstName $showMemberText"

        }else {

            textView.text = "$prefix${members[0].name}"
        }

    }
}

/**
 * An empty list leaves the view unchanged. For several members every status other than
 * "completed", including null or unknown ones, counts as unfinished.
 */
fun showExecutorCompleteStatusView(context: Context, textView: TextView, members: ArrayList<TaskParticipants>) {

    if(members.size > 0) {

        if(members.size > 1) {

            val noFinished = ArrayList<TaskParticipants>().apply {

                members.forEach {

                    if(it.status != "completed") {
                        add(it)
                    }
                }
            }

            val noFinishSize = noFinished.size

            if(noFinishSize == 0) {
                textView.text = context.getString(R.string.task_had_finish)
            }else {

                // For example, four members with one still in progress show task_no_finish_member
                // filled with 1.
                val noFinishedText = String.format(context.getString(R.string.task_no_finish_member), noFinishSize)

                textView.text = noFinishedText
            }

        }else {

            // A single member gets a plain finished or unfinished label with no count.
            textView.text = if(members[0].status == "completed") {
                context.getString(R.string.task_had_finish)
            }else {
                context.getString(R.string.task_no_finish)
            }
        }

    }
}

/**
 * Only the exact preset values map to the task_remind_degree labels. Any other value, including a
 * negative one, is formatted by TimeUtil.getStringForMillis with format 6.
 */
fun showRemindView(time: Long, tvRemind: TextView, context: Context) {

    when(time) {
        0L -> tvRemind.text = context.getString(R.string.task_remind_degree1)
        300000L -> tvRemind.text = context.getString(R.string.task_remind_degree2)
        900000L -> tvRemind.text = context.getString(R.string.task_remind_degree3)
        3600000L -> tvRemind.text = context.getString(R.string.task_remind_degree4)
        86400000L -> tvRemind.text = context.getString(R.string.task_remind_degree5)
        else -> tvRemind.text = TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat6(context))
    }

}

fun showExpireTimeView(context: Context, textView: TextView, date: Date) {

    textView.text = getExpireTime(context, date)

}

fun getExpireTime(context: Context, date: Date):String {

    // TimeUtil.getToday classifies the date into a relative-day label. Both the fixed Chinese
    // literals and the localized base_today, base_tomorrow and base_after_tomorrow strings are
    // checked, so either form of result is recognized.
    val today = TimeUtil.getToday(date)
    return when {

        // The Chinese literal branches join the label and the time in format 9 with no space,
        // while the localized branches insert a space.
        today == "今天" -> {
            "今天" + TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat9(context))
        }
        today == context.getString(org.apache.cordova.R.string.base_today) -> {
            "${context.getString(org.apache.cordova.R.string.base_today)} ${TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat9(context))}"
        }

        today == "明天" -> {
            "明天" + TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat9(context))
        }
        today == context.getString(org.apache.cordova.R.string.base_tomorrow) -> {
            "${context.getString(org.apache.cordova.R.string.base_tomorrow)} ${TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat9(context))}"
        }

        today == "后天" -> {
            "后天" + TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat9(context))
        }
        today == context.getString(org.apache.cordova.R.string.base_after_tomorrow) -> {
            "${context.getString(org.apache.cordova.R.string.base_after_tomorrow)} ${TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat9(context))}"
        }

        // This label switches to format 10; every unmatched label falls through to format 6.
        today == "年份不同" -> {
            TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat10(context))
        }
        else -> {
            TimeUtil.getStringForMillis(date.time, TimeUtil.getTimeFormat6(context))
        }
    }
}

/**
 * Only "urgent", "normal" and "lower" touch the view; any other value leaves text and colour
 * unchanged, which also keeps showPriorityValue from throwing.
 */
fun showPriorityView(context: Context, textView: TextView, priority: String) {

    when(priority) {

        "urgent" -> {

            textView.text = showPriorityValue(context, priority)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_df6752))

        }

        "normal" -> {

            textView.text = showPriorityValue(context, priority)
            textView.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary))
        }
        "lower" -> {

            textView.text = showPriorityValue(context, priority)
            textView.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary_text))
        }
    }
}

/**
 * Same colours per priority as showPriorityView, with the label wrapped in square brackets;
 * unknown values likewise leave the view unchanged.
 */
fun showPriorityTabView(context: Context, textView: TextView, priority: String) {

    when(priority) {

        "urgent" -> {

            textView.text = "[${showPriorityValue(context, priority)}]"
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_df6752))

        }

        "normal" -> {

            textView.text = "[${showPriorityValue(context, priority)}]"
            textView.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary))
        }
        "lower" -> {

            textView.text = "[${showPriorityValue(context, priority)}]"
            textView.setTextColor(ContextCompat.getColor(context, R.color.skin_secondary_text))
        }
    }
}

/**
 * Any value outside the three priorities yields null, and the !! then throws NullPointerException,
 * so callers must pass one of those strings.
 */
fun showPriorityValue(context: Context, value: String) : String {

    return when(value) {

        "urgent" -> {
            context.getString(R.string.task_priority_urgent)
        }
        "normal" -> {
            context.getString(R.string.task_priority_normal)
        }
        "lower" -> {
            context.getString(R.string.task_priority_low)
        }
        else -> null
    }!!
}

/**
 * Needs at least one attachment: an empty list throws IndexOutOfBoundsException at attachments[0].
 * The icon always comes from the first attachment's fileType, and lookTip and arrow are not
 * changed here.
 */
fun showTaskDetailAttachmentView(cover: ImageView, showText: TextView, lookTip: TextView, arrow: ImageView, attachments: java.util.ArrayList<BingAttachment>, context: Context) {
    if(attachments.size > 1) {

        cover.setImageResource(FileMediaTypeUtil.getFileTypeIcon(attachments[0].fileType))

        val showName = attachments[0].attachmentName
        // The count passed to task_show_extra_attachment is the total size, so three attachments
        // give 3, not the number beyond the first.
        showText.text = showName + String.format(context.getString(R.string.task_show_extra_attachment), attachments.size)

    }else {
        cover.setImageResource(FileMediaTypeUtil.getFileTypeIcon(attachments[0].fileType))
        showText.text = attachments[0].attachmentName

    }

}


/**
 * Scans the whole list without stopping early and is true if any entry for the user has role
 * "assigner". If userId is null, any entry whose id or participant_id is null matches, because the
 * safe call yields null and null == null is true. The same rule holds for every participant check
 * below.
 */
fun isAssigner(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {

    var is_assigner = false

    for(member in participants) {

        if(member.id?.participant_id == userId) {

            if(member.role == "assigner") {
                is_assigner = true
            }
        }
    }

    return is_assigner
}

/**
 * The user may have several entries; any one with role "assignee" is enough.
 */
fun isAssignee(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {
    var is_assignee = false

    for(member in participants) {

        if(member.id?.participant_id == userId) {

            if(member.role == "assignee") {
                is_assignee = true
            }
        }
    }
    return is_assignee
}

/**
 * Only the status "in-progress" counts, so a status that is neither that nor "completed" makes
 * both this and isAssigneeFinish false.
 */
fun isAssigneeNoFinish(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {
    var is_assignee = false

    for(member in participants) {

        if(member.id?.participant_id == userId) {

            if(member.role == "assignee" && member.status == "in-progress") {
                is_assignee = true
            }
        }
    }
    return is_assignee
}

fun isAssigneeFinish(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {
    var is_assignee = false

    for(member in participants) {

        if(member.id?.participant_id == userId) {

            if(member.role == "assignee" && member.status == "completed") {
                is_assignee = true
            }
        }
    }
    return is_assignee
}

fun isHelperOrFollower(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {
    var is_helperOrFollower = false

    for(member in participants) {

        // && binds tighter than ||, so both halves require the user's id; one entry with
        // "collaborator" or "follower" is enough.
        if(member.id?.participant_id == userId && member.role == "collaborator" || member.id?.participant_id == userId && member.role == "follower") {
            is_helperOrFollower = true
        }
    }
    return is_helperOrFollower
}

fun isAssignerOrAssignee(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {
    var is_assignerOrAssignee = false

    for(member in participants) {

        // One entry of the user with either role is enough; the two roles need not both be
        // present.
        if(member.id?.participant_id == userId && member.role == "assigner" || member.id?.participant_id == userId && member.role == "assignee") {
            is_assignerOrAssignee = true
        }
    }
    return is_assignerOrAssignee
}

fun isParticipant(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {
    var is_member = false
    for(member in participants) {

        // Any role matches, and an empty list gives false.
        if(member.id?.participant_id == userId) {
            is_member = true
        }
    }
    return is_member

}

/**
 * Entries are read in list order. The first assigner entry of the user decides the result from its
 * own status and ends the scan. A completed non-assigner entry counts only when no assigner entry
 * exists. For example, [assignee completed, assigner in-progress] returns false.
 */
fun hasFinishTask(userId: String?, participants: java.util.ArrayList<TaskParticipants>): Boolean {

    var hasFinished = false

    for(member in participants) {

        if(member.id?.participant_id == userId && member.role == "assigner") {
            return member.status == "completed"
        }

        if(member.id?.participant_id == userId && member.status == "completed" && member.role != "assigner") {
            hasFinished = true
        }
    }
    return hasFinished

}

/**
 * The two flags may come from different entries of the same user, in any order.
 */
fun isAssignerAndAssignee(userId: String?, participants: ArrayList<TaskParticipants>): Boolean {
    var isAssigner = false
    var isAssignee = false
    for(member in participants) {

        if(member.id?.participant_id == userId && member.role == "assigner") {
            isAssigner = true
        }
        if(member.id?.participant_id == userId && member.role == "assignee") {
            isAssignee = true
        }
    }
    return isAssigner && isAssignee

}

fun isAssignerAndAssigneeAndNoOtherAssignee(userId: String?, participants: ArrayList<TaskParticipants>): Boolean {
    var isAssigner = false
    var isAssignee = false
    var isNoOtherAssignee = false
    for(member in participants) {

        if(member.id?.participant_id == userId && member.role == "assigner") {
            isAssigner = true
        }
        if(member.id?.participant_id == userId && member.role == "assignee") {
            isAssignee = true
        }
        // This flag is set when some other participant is an assignee, so the result is true only
        // when the user is both assigner and assignee and no one else holds "assignee".
        if(member.id?.participant_id != userId && member.role == "assignee") {
            isNoOtherAssignee = true
        }
    }
    return isAssigner && isAssignee && !isNoOtherAssignee

}

/**
 * 当前用户作为执行人是否已完成
 */
fun onlyMeFinishTask(userId: String?, participants: ArrayList<TaskParticipants>): Boolean {
    // True if any assignee entry of this user is completed; other assignees are not consulted.
    var onlyMeFinish = false
    for(member in participants) {

        if (member.id?.participant_id == userId && member.role == "assignee" && member.status == "completed") {
            onlyMeFinish = true
        }
    }
    return onlyMeFinish

}

fun starStatus(userId: String?, participants: ArrayList<TaskParticipants>): Boolean {

    var starStatus = false

    for(member in participants) {

        // True if any entry of the user is starred.
        if(member .id?.participant_id == userId && member.starred) {
            starStatus = true
        }
    }
    return starStatus
}

/**
 * Every entry of the user gets the new starred value. The same list object is then assigned to
 * taskDetail.participants, so the caller's list and the task share it.
 */
fun setStarStatus(userId: String?, participants: ArrayList<TaskParticipants>, status: Boolean, taskDetail: Task) {

    for(member in participants) {

        if(member .id?.participant_id == userId) {
            member.starred = status
        }
    }
    taskDetail.participants = participants
}

/**
 * 参与者仅有当前用户
 */
fun onlyAssigner(userId: String?, participants: ArrayList<TaskParticipants>): Boolean {

    // True only for a one-entry list whose single participant is the user; the role is not
    // checked, and an empty list gives false.
    return participants.size == 1 && participants[0].id?.participant_id == userId
}

fun hasAssigneeNoFinishTask(participants: ArrayList<TaskParticipants>): Boolean {
    var has = false
    for(member in participants) {

        // Looks at every assignee regardless of user and is true if any of them is still
        // "in-progress".
        if(member.status == "in-progress" && member.role == "assignee") {
            has = true
        }
    }
    return has
}

fun isTaskTabExpire(task: Task): Boolean {
    // An expire_time of 0 or less never counts as expired; otherwise the task is expired once the
    // current time passes it, unless hadFinished is set.
    return task.expire_time > 0L && System.currentTimeMillis() > task.expire_time && !task.hadFinished

}

fun isTaskTabExpireV2(task: TaskDBData): Boolean {
    // Same rule as isTaskTabExpire, with roleStatus taking the place of hadFinished.
    return task.expire_time > 0L && System.currentTimeMillis() > task.expire_time && !task.roleStatus

}

/**
 * Empty groups are dropped first, so group i of newTaskList pairs with taskContentList[i], and
 * each group whose content entry isExtend adds its size. Groups of sizes 2, 0 and 3 become 2 and
 * 3; if only the second content entry is extended, the result is 3.
 */
fun taskStatusNum(dataList: ArrayList<ArrayList<Task>>, taskContentList: ArrayList<TaskMainContent>): Int {
    var totalTaskNum = 0
    val newTaskList = ArrayList<ArrayList<Task>>().apply {
        dataList.forEach { if(it.size > 0) add(it) }
    }

    newTaskList.forEachIndexed { index, it ->
        try {

            if(taskContentList[index].isExtend) {
                totalTaskNum += it.size
            }
        }catch (e: Exception) {
            // An index beyond taskContentList throws; the exception is printed and that group adds
            // nothing.
            e.printStackTrace()
        }
    }

    return totalTaskNum
}
