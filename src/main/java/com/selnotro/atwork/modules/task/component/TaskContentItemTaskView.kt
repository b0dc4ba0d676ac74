/*
 * Renders one row of a task list, choosing between a main layout and a help/follow layout and
 * filling title, info text, star, finish-checkbox image and strike-through from a Task, the tab
 * the list shows and the logged-in user's roles on that task. setTaskListItemContent is the only
 * entry point. It first computes a due-date text and an overdue text, writes default main-row
 * content, then runs independent tab checks that overwrite visibility, text and paint flags. The
 * private helpers pick the cbFinish image from the priority string, and highlightKey recolors the
 * overdue part of an info text. Every call writes the same binding, so any state a branch does not
 * set keeps its value from the previous call.
 */
package com.selnotro.atwork.modules.task.component

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemTaskMainDetailListBinding
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.task.util.getExpireTime
import com.selnotro.atwork.modules.task.util.isTaskTabExpire
import com.selnotro.atwork.modules.task.util.showPriorityTabView

import java.util.Date

class TaskContentItemTaskView: RelativeLayout {

    /**
     * Only a Context constructor is declared; inflating this class from XML needs a (Context,
     * AttributeSet) constructor, so instances are created in code.
     */
    constructor(context: Context) : super(context)


    /**
     * Created once when the view is constructed; every later call writes through this same binding
     * instead of inflating again.
     */
    private val binding = inflate(ItemTaskMainDetailListBinding::inflate)
    /**
     * A null task leaves the row as it was. Recognized tabProperty values are ongoing, received,
     * assigned, star, followed, collaborated, done and expired; any other value gets only the
     * default text and star. task.priority and task.tags?.starred must be non-null, because the !!
     * operators throw otherwise.
     */
    fun setTaskListItemContent(task: Task?, tabProperty: String) {
        if (task != null) {
            // An empty topic shows the no-topic placeholder; the help/follow title further down
            // uses the raw topic and can be blank.
            binding.tvTitle.text =  task.topic.ifEmpty {
                context.getString(R.string.task_no_topic)
            }
            // expire_time is epoch milliseconds, as passed to Date. Zero, a negative value, or one
            // whose decimal form starts with 9999 counts as no deadline and yields an empty
            // string; otherwise the formatted date is followed by the task_end text.
            val expireTime = if (task.expire_time > 0 && !task.expire_time.toString().startsWith("9999")) {
                val expireTime = Date(task.expire_time)
                "${getExpireTime(context,expireTime)} ${context.getString(R.string.task_end)}"

            } else ""
            // Stays empty unless isTaskTabExpire reports the task overdue, so the info line and
            // highlight only show lateness for expired tasks.
            var difDay = ""
            if (isTaskTabExpire(task)) {
                // Integer division truncates toward zero. Example: 26 hours late gives result 1,
                // so the day message wins; 90 minutes late gives result 0 and hour 1; 30 seconds
                // late makes all three 0 and falls to the plain overdue text.
                val result = (System.currentTimeMillis() - task.expire_time) / 86400000
                val hour = (System.currentTimeMillis() - task.expire_time) / 3600000
                val minute = (System.currentTimeMillis() - task.expire_time) / 60000
                difDay = when {
                    result > 0 -> {
                        val overDay = context.getString(R.string.task_overdue_day)
                        // The resource string is the format pattern, so it must hold one
                        // placeholder that accepts a Long; the default locale is used.
                        String.format(overDay, result)
                    }
                    hour > 0 -> {
                        val overHour = context.getString(R.string.task_overdue_hour)
                        String.format(overHour, hour)
                    }
                    minute > 0 -> {
                        val overTime = context.getString(R.string.task_overdue_minute)
                        String.format(overTime, minute)
                    }
                    else -> {
                        context.getString(R.string.task_overdue)
                    }
                }

            }

            // A null keeper prints the text "null", since Kotlin string templates render null that
            // way. The empty parts still leave their spaces.
            binding.tvInfo.text = "${task.keeper?.name}  ${expireTime} ${difDay}"

            // With an empty difDay, indexOf returns 0 and a zero-length span is set, which colors
            // nothing.
            highlightKey(binding.tvInfo, difDay)
            // userId is only passed to checkBoxView, after a !! that throws if it is null.
            // username becomes the finisher's name in completion texts.
            val userId = LoginUserInfo.getInstance().getLoginUserId(context)
            val username = LoginUserInfo.getInstance().getLoginUserName(context)
            // A null tags object or null starred flag throws here, before any tab branch runs.
            binding.ivItemStar.visibility = if (task.tags?.starred!!) View.VISIBLE else View.GONE

            // These two tabs always show the unchecked image for the priority, whatever
            // hadFinished says.
            if (tabProperty == "ongoing" || tabProperty == "received") {
                checkBoxUnSelectView(task.priority!!)
            }

            // 我指派的
            if (tabProperty == "assigned") {
                // The assigned tab keeps the main layout and marks the checkbox from both priority
                // and finish state.
                checkBoxView(userId!!, task,task.priority!!)
                if (task.hadFinished) {
                    // Assigning flags replaces every paint flag instead of adding one; the later
                    // value 0 clears strike-through along with any other flag.
                    binding.tvTitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.llInfo.visibility = View.VISIBLE
                    binding.viewLine.visibility = View.VISIBLE
                    val assigneeFinishTime = Date(task.assigneeFinishTime)
                    // Here the finisher shown is always the logged-in user, not the keeper, and
                    // the time is assigneeFinishTime.
                    binding.tvInfo.text = "${username} ${getExpireTime(context,assigneeFinishTime)} ${context.getString(R.string.done)}"
                } else {
                    binding.llInfo.visibility = View.VISIBLE
                    binding.tvTitle.paint.flags = 0
                    binding.viewLine.visibility = View.GONE
                }
            }

            // 任务明星tab
            if (tabProperty == "star") {
                // Holding the assigner or assignee role selects the main layout; any other role
                // selects the help/follow layout.
                if (task.selfRoles.contains("assigner") || task.selfRoles.contains("assignee")) {
                    checkBoxView(userId!!, task,task.priority!!)
                    binding.clMainItem.visibility = View.VISIBLE
                    binding.clMainHelpOrFollowItem.visibility = View.GONE
                    binding.viewLine.visibility = View.VISIBLE

                    if (task.hadFinished) {
                        binding.tvTitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        binding.llInfo.visibility = View.VISIBLE
                        // When assigneeFinishTime is 0 the row falls back to complete_time and the
                        // keeper's name; otherwise it shows the assignee finish time with the
                        // logged-in user's name. Example: assigneeFinishTime 0 and complete_time
                        // 1700000000000 show the keeper finishing at that instant.
                        var time =  if (task.assigneeFinishTime == 0L) task.complete_time else task.assigneeFinishTime
                        val assigneeFinishTime = Date(time)
                        var name = if (task.assigneeFinishTime == 0L) task.keeper?.name else  username
                        binding.tvInfo.text = "${name} ${getExpireTime(context,assigneeFinishTime)} ${context.getString(R.string.done)}"
                    } else {
                        binding.tvTitle.paint.flags = 0
                        binding.llInfo.visibility = View.VISIBLE
                    }
                } else {
                    // Non-role rows show a priority tag instead of relying only on the checkbox
                    // image.
                    showPriorityTabView(context, binding.tvTaskPriority, task.priority!!)
                    binding.clMainItem.visibility = View.GONE
                    binding.clMainHelpOrFollowItem.visibility = View.VISIBLE
                    binding.tvHelpOrFollowTitle.text = task.topic
                    // The info block stays hidden for unfinished tasks in this tab and only
                    // appears once the completion text is written.
                    binding.llHelpOrFollowInfo.visibility = View.GONE
                    binding.ivItemHelpOrFollowStar.visibility = if (task.tags?.starred!!) View.VISIBLE else View.GONE
                    binding.viewLine.visibility = View.VISIBLE

                    if (task.hadFinished) {
                        binding.llHelpOrFollowInfo.visibility = View.VISIBLE
                        // Both the priority tag and the title get strike-through, so both must be
                        // cleared in the else branch.
                        binding.tvTaskPriority.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        binding.tvHelpOrFollowTitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        val time = Date(task.complete_time)
                        binding.tvFollowTabInfo.text = "${task.keeper?.name} ${getExpireTime(context,time)} ${context.getString(R.string.done)}"
                    } else {
                        binding.tvTaskPriority.paint.flags = 0
                        binding.tvHelpOrFollowTitle.paint.flags = 0
                    }
                }
            }

            // 我关注 & 我协助
            if (tabProperty == "followed" || tabProperty == "collaborated") {
                if (task.selfRoles.contains("assigner") || task.selfRoles.contains("assignee")) {
                    checkBoxView(userId!!, task,task.priority!!)
                    binding.clMainItem.visibility = View.VISIBLE
                    binding.clMainHelpOrFollowItem.visibility = View.GONE
                    // Title, info text, highlight and star repeat the defaults from above, so this
                    // branch gives the same result even if those lines change.
                    binding.tvTitle.text = task.topic.ifEmpty {
                        context.getString(R.string.task_no_topic)
                    }
                    binding.tvInfo.text = "${task.keeper?.name} ${expireTime} ${difDay}"
                    highlightKey(binding.tvInfo, difDay)
                    binding.ivItemStar.visibility = if (task.tags?.starred!!) View.VISIBLE else View.GONE

                    if (task.hadFinished) {
                        binding.tvTitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        // As in the other tabs, a finished task shows llInfo with the completion
                        // text written below.
                        binding.llInfo.visibility = View.VISIBLE
                        binding.viewLine.visibility = View.VISIBLE
                        var time = if (task.assigneeFinishTime == 0L) task.complete_time else task.assigneeFinishTime
                        val assigneeFinishTime = Date(time)
                        var name = if (task.assigneeFinishTime == 0L) task.keeper?.name else  username
                        binding.tvInfo.text = "${name} ${getExpireTime(context,assigneeFinishTime)} ${context.getString(R.string.done)}"
                    } else {
                        binding.llInfo.visibility = View.VISIBLE
                        binding.tvTitle.paint.flags = 0
                        binding.viewLine.visibility = View.GONE
                    }
                } else {
                    showPriorityTabView(context, binding.tvTaskPriority, task.priority!!)
                    binding.clMainItem.visibility = View.GONE
                    binding.clMainHelpOrFollowItem.visibility = View.VISIBLE
                    binding.tvHelpOrFollowTitle.text = task.topic
                    // The help/follow row gets the due-date and overdue text, with the overdue
                    // part highlighted in its own TextView.
                    binding.tvFollowTabInfo.text = "${task.keeper?.name} ${expireTime} ${difDay}"
                    highlightKey(binding.tvFollowTabInfo, difDay)
                    binding.ivItemHelpOrFollowStar.visibility = if (task.tags?.starred!!) View.VISIBLE else View.GONE

                    if (task.hadFinished) {
                        binding.tvTaskPriority.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        binding.tvHelpOrFollowTitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                        val time = Date(task.complete_time)
                        // Finished rows replace the due-date text with the keeper's name and
                        // complete_time; the red highlight applied just above is lost with the new
                        // text.
                        binding.tvFollowTabInfo.text = "${task.keeper?.name} ${getExpireTime(context,time)} ${context.getString(R.string.done)}"
                    } else {
                        binding.tvTaskPriority.paint.flags = 0
                        binding.tvHelpOrFollowTitle.paint.flags = 0
                    }
                }
            }

            // 我的完成tab
            if (tabProperty == "done") {
                if (task.selfRoles.contains("assigner") || task.selfRoles.contains("assignee")) {
                    // Every row in the done tab is drawn as finished, checked image and
                    // strike-through, without reading hadFinished.
                    checkBoxSelectView(task.priority!!)
                    binding.clMainItem.visibility = View.VISIBLE
                    binding.clMainHelpOrFollowItem.visibility = View.GONE
                    binding.tvTitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.viewLine.visibility = View.VISIBLE
                    binding.llInfo.visibility = View.VISIBLE
                    var time =  if (task.assigneeFinishTime == 0L) task.complete_time else task.assigneeFinishTime
                    val assigneeFinishTime = Date(time)
                    var name = if (task.assigneeFinishTime == 0L) task.keeper?.name else  username
                    binding.tvInfo.text = "${name} ${getExpireTime(context,assigneeFinishTime)} ${context.getString(R.string.done)}"
                } else {
                    showPriorityTabView(context, binding.tvTaskPriority, task.priority!!)
                    binding.clMainItem.visibility = View.GONE
                    binding.clMainHelpOrFollowItem.visibility = View.VISIBLE
                    binding.tvHelpOrFollowTitle.text = task.topic
                    // Unlike the star tab, the info block is always visible here, because every
                    // row carries a completion text.
                    binding.llHelpOrFollowInfo.visibility = View.VISIBLE
                    binding.ivItemHelpOrFollowStar.visibility = if (task.tags?.starred!!) View.VISIBLE else View.GONE
                    binding.viewLine.visibility = View.VISIBLE

                    binding.tvTaskPriority.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvHelpOrFollowTitle.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    val time = Date(task.complete_time)
                    // Completion text for non-role rows always uses complete_time and the keeper's
                    // name, never assigneeFinishTime.
                    binding.tvFollowTabInfo.text = "${task.keeper?.name} ${getExpireTime(context,time)} ${context.getString(R.string.done)}"
                }
            }

            // 超期
            if (tabProperty == "expired") {

                if (task.selfRoles.contains("assigner") || task.selfRoles.contains("assignee")) {
                    // The main row keeps the default info text and highlight set before the tab
                    // checks.
                    checkBoxView(userId!!, task, task.priority!!)
                    binding.clMainItem.visibility = View.VISIBLE
                    binding.clMainHelpOrFollowItem.visibility = View.GONE
                } else {
                    showPriorityTabView(context, binding.tvTaskPriority, task.priority!!)
                    binding.clMainItem.visibility = View.GONE
                    binding.clMainHelpOrFollowItem.visibility = View.VISIBLE
                    binding.tvHelpOrFollowTitle.text = task.topic
                    binding.tvFollowTabInfo.text = "${task.keeper?.name} ${expireTime} ${difDay}"
                    highlightKey(binding.tvFollowTabInfo, difDay)
                    binding.ivItemHelpOrFollowStar.visibility = if (task.tags?.starred!!) View.VISIBLE else View.GONE
                    // The divider is hidden only for help/follow rows in this tab; main rows keep
                    // whatever viewLine state the binding already had.
                    binding.viewLine.visibility = View.GONE
                }
            }

            // Runs after every tab branch, so for rows where the user is neither assigner nor
            // assignee it overrides any image chosen above with the low-priority image, whatever
            // the task's priority.
            if (!task.selfRoles.contains("assigner") && !task.selfRoles.contains("assignee")) {
                if (task.hadFinished == false) {
                    binding.cbFinish.setImageResource(R.drawable.shape_task_low_no_check)
                } else {
                    binding.cbFinish.setImageResource(R.mipmap.icon_task_low_checked)
                }
            }
        }
    }

    /**
     * userId is accepted but not read. A priority other than normal, urgent or lower matches no
     * case and leaves the previous image in place.
     */
    private fun checkBoxView(userId: String, task: Task, priority: String) {
        if (task.hadFinished) {
            when (priority) {
                "normal" -> {
                    binding.cbFinish.setImageResource((R.mipmap.icon_task_normal_checked))
                }
                "urgent" -> {
                    binding.cbFinish.setImageResource((R.mipmap.icon_task_urgent_checked))
                }
                "lower" -> {
                    binding.cbFinish.setImageResource(R.mipmap.icon_task_low_checked)
                }
            }
        } else {
            when (priority) {
                "normal" -> {
                    binding.cbFinish.setImageResource(R.drawable.shape_task_normal_no_check)
                }
                "urgent" -> {
                    binding.cbFinish.setImageResource(R.drawable.shape_task_urgent_no_check)
                }
                "lower" -> {
                    binding.cbFinish.setImageResource(R.drawable.shape_task_low_no_check)
                }
            }
        }
    }
    /**
     * Always the checked image for the priority, used where the tab itself implies completion.
     */
    private fun checkBoxSelectView(priority: String) {
        when (priority) {
            "normal" -> {
                binding.cbFinish.setImageResource(R.mipmap.icon_task_normal_checked)
            }
            "urgent" -> {
                binding.cbFinish.setImageResource(R.mipmap.icon_task_urgent_checked)
            }
            "lower" -> {
                binding.cbFinish.setImageResource(R.mipmap.icon_task_low_checked)
            }
        }
    }

    /**
     * Always the unchecked image for the priority, ignoring finish state.
     */
    private fun checkBoxUnSelectView(priority: String) {
        when (priority) {
            "normal" -> {
                binding.cbFinish.setImageResource(R.drawable.shape_task_normal_no_check)
            }
            "urgent" -> {
                binding.cbFinish.setImageResource(R.drawable.shape_task_urgent_no_check)
            }
            "lower" -> {
                binding.cbFinish.setImageResource(R.drawable.shape_task_low_no_check)
            }
        }
    }

    /**
     * Colors only the first occurrence of key in the view's current text. If the same words also
     * appear earlier, for example inside the keeper's name, that earlier spot is colored instead.
     */
    private fun highlightKey(view: TextView, key: String) {
        val color = context.resources.getColor(R.color.color_df6752); //设置高亮颜色
        //这里对一串字符串中的特定关键字做一个颜色改变
        val textToSpan = view.text.toString()
        // An empty text is skipped; otherwise the text is rebuilt as a SpannableString, which
        // drops any span it already had.
        if (!StringUtils.isEmpty(textToSpan)) {
            val start = textToSpan.indexOf(key)
            if (start != -1) {
                val end = start + key.length
                val spannableString = SpannableString(textToSpan)
                // end is start plus key length, so the span covers the overdue text exactly;
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the color.
                spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = spannableString
            }
        }

    }
}
