/*
 * Sorts tasks into time and status groups for several task tabs, then turns those groups into
 * titled sections for display. A caller feeds tasks one at a time through a generateIn*Data
 * method. The type string passed in picks a classifyIn* routine, which appends the task to private
 * bucket lists held by this singleton. A later generateShow*TaskList call uses its resultIn*Task
 * partner to append copies of those buckets to the caller's list in a fixed order and clear them.
 * It then sorts each group and wraps every non-empty group in a TaskMainContent titled by the
 * group's position. The buckets are shared object state with no locking, so one tab's
 * feed-then-show sequence must finish before anything else fills or drains the same buckets, and
 * clearData resets all of them.
 */
package com.selnotro.atwork.modules.task.manager

import android.content.Context
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.task.model.TaskMainContent

object TaskTabClassifyManager {

    /**
     * Public, reassignable holders of display sections, one per tab; within this object they are
     * only emptied, by clearData.
     */
    var taskShowInProgressList = ArrayList<TaskMainContent>()
    var taskShowInMyHandleList = ArrayList<TaskMainContent>()
    var taskShowInMyAssignedList = ArrayList<TaskMainContent>()
    var taskShowInStarList = ArrayList<TaskMainContent>()
    var taskShowInFollowList = ArrayList<TaskMainContent>()
    var taskShowInFinishList = ArrayList<TaskMainContent>()
    var taskShowInExpiredList = ArrayList<TaskMainContent>()
    var taskShowInCollaboratedList = ArrayList<TaskMainContent>()

    /**
     * Outer lists of task groups, one per tab, in the shape that the resultIn*Task methods fill;
     * this object itself only clears them, in clearData.
     */
    val taskInProgressList = ArrayList<ArrayList<Task>>()
    val taskInMyHandleList = ArrayList<ArrayList<Task>>()
    val taskInMyAssignedList = ArrayList<ArrayList<Task>>()
    val taskInStarList = ArrayList<ArrayList<Task>>()
    val taskInMyCollaboratedList = ArrayList<ArrayList<Task>>()
    val taskInMyFollowList = ArrayList<ArrayList<Task>>()
    val taskInFinishList = ArrayList<ArrayList<Task>>()
    val taskInExpiredList = ArrayList<ArrayList<Task>>()

    /**
     * Private accumulation buckets: a tab's classifyIn* routine appends here, and its
     * resultIn*Task routine copies the contents out and clears them. Between those two calls a
     * bucket holds the tasks fed since the last collection for that tab or the last clearData.
     */
    private val taskInProgressCurrentList = ArrayList<Task>()
    private val taskInProgressSevenDayList = ArrayList<Task>()
    private val taskInProgressFutureList = ArrayList<Task>()

    private val taskInMyHandlerCurrentList = ArrayList<Task>()
    private val taskInMyHandlerSevenDayList = ArrayList<Task>()
    private val taskInMyHandlerFutureList = ArrayList<Task>()

    private val taskInMyAssignedCurrentList = ArrayList<Task>()
    private val taskInMyAssignedSevenDayList = ArrayList<Task>()
    private val taskInMyAssignedFutureList = ArrayList<Task>()
    /**
     * Receives every task whose status is "completed", whatever its deadline, because
     * classifyInMyAssigned tests status before any time rule.
     */
    private val taskInMyAssignedFinishList = ArrayList<Task>()

    /**
     * The star tab is split only by finished state, with no deadline grouping.
     */
    private val taskInStarNoFinishList = ArrayList<Task>()
    private val taskInStarFinishList = ArrayList<Task>()

    private val taskInMyCollaboratedCurrentList = ArrayList<Task>()
    private val taskInMyCollaboratedSevenDayList = ArrayList<Task>()
    private val taskInMyCollaboratedFutureList = ArrayList<Task>()
    private val taskInMyCollaboratedFinishList = ArrayList<Task>()

    private val taskInMyFollowedCurrentList = ArrayList<Task>()
    private val taskInMyFollowedSevenDayList = ArrayList<Task>()
    private val taskInMyFollowedFutureList = ArrayList<Task>()
    private val taskInMyFollowedFinishList = ArrayList<Task>()

    /**
     * The completed tab has a single group; classifyInFinish adds to it unconditionally.
     */
    private val taskInFinishedFinishList = ArrayList<Task>()

    /**
     * Expired tasks are split at 30 days past expire_time; tasks that have not yet expired, or
     * that fail the role checks, go into neither list.
     */
    private val taskInExpiredWithInThirtyList = ArrayList<Task>()
    private val taskInExpiredOverThirtyList = ArrayList<Task>()

    /**
     * Like the seven generate*Data methods that follow, this ignores context and userId and only
     * forwards to classify. The type string decides which tab's buckets receive the task, not the
     * method chosen, so passing another tab's type files the task there.
     */
    fun generateInProgressData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    fun generateInMyHandleData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    fun generateInMyAssignedData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    fun generateInMyStarredData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    fun generateInMyCollaboratedData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    fun generateInMyFollowData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    fun generateInFinishData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    fun generateInExpiredData(context: Context, task: Task, userId: String?, type: String) {
        classify(task, type)
    }

    /**
     * Matches the type string exactly; an unrecognised type falls through the when with no effect,
     * so the task is not recorded anywhere.
     */
    private fun classify(task: Task, type: String) {
        when (type) {
            "in-my-handle" -> {
                classifyInMyHandle(task)
            }
            "in-progress" -> {
                classifyInProgress(task)
            }
            "in-my_assigned" -> {
                // Callers must pass this key exactly as written, with the underscore before
                // "assigned", unlike the hyphens elsewhere in the key.
                classifyInMyAssigned(task)
            }
            "in-star" -> {
                classifyInStar(task)
            }
            "in-helper" -> {
                classifyInMyCollaborate(task)
            }
            "in-follower" -> {
                classifyInMyFollow(task)
            }
            "completed" -> {
                classifyInFinish(task)
            }
            "in-expire" -> {
                classifyInExpire(task)
            }
        }
    }

    /**
     * Buckets a task into current, seven-day or future using the day value that TimeUtil.getToday
     * derives from expire_time; a result of -1 is handled on its own path.
     */
    private fun classifyInProgress(task: Task) {
        val day = TimeUtil.getToday(task.expire_time)
        // A non-positive expire_time means the task has no deadline, and the else branch sends it
        // straight to the future bucket.
        if (task.expire_time > 0) {
            if (day != -1) {
                // Any day value below 3 lands in current without comparing expire_time to the
                // clock; the show step later splits this group into passed and upcoming deadlines.
                if (day < 3) {
                    taskInProgressCurrentList.add(task)
                } else if (System.currentTimeMillis() < task.expire_time && day in 3..7) {
                    taskInProgressSevenDayList.add(task)
                } else if (task.expire_time > System.currentTimeMillis() && day > 7) {
                    taskInProgressFutureList.add(task)
                }
            } else if (task.expire_time > System.currentTimeMillis()) {
                taskInProgressFutureList.add(task)
            }
        } else {
            taskInProgressFutureList.add(task)
        }
    }

    /**
     * Same rules as classifyInProgress, writing to the my-handle buckets. Status and hadFinished
     * are not consulted, so finished tasks are bucketed by deadline like any other.
     */
    private fun classifyInMyHandle(task: Task) {
        val day = TimeUtil.getToday(task.expire_time)
        if (task.expire_time > 0) {
            if (day != -1) {
                if (day < 3) {
                    taskInMyHandlerCurrentList.add(task)
                } else if (System.currentTimeMillis() < task.expire_time && day in 3..7) {
                    taskInMyHandlerSevenDayList.add(task)
                } else if (task.expire_time > System.currentTimeMillis() && day > 7) {
                    taskInMyHandlerFutureList.add(task)
                }
            } else if (task.expire_time > System.currentTimeMillis()) {
                taskInMyHandlerFutureList.add(task)
            }
        } else {
            taskInMyHandlerFutureList.add(task)
        }
    }

    private fun classifyInMyAssigned(task: Task) {
        val day = TimeUtil.getToday(task.expire_time)
        // Status is checked first, so a completed task goes to finish even if its deadline has
        // passed or it has none. Only the exact string "completed" counts here; hadFinished is not
        // read.
        if (task.status == "completed") {
            taskInMyAssignedFinishList.add(task)
        } else if (task.expire_time > 0) {
            if (day != -1) {
                if (day < 3) {
                    taskInMyAssignedCurrentList.add(task)
                } else if (System.currentTimeMillis() < task.expire_time && day in 3..7) {
                    taskInMyAssignedSevenDayList.add(task)
                } else if (task.expire_time > System.currentTimeMillis() && day > 7) {
                    taskInMyAssignedFutureList.add(task)
                }
            } else if (task.expire_time > System.currentTimeMillis()) {
                taskInMyAssignedFutureList.add(task)
            }
        } else {
            taskInMyAssignedFutureList.add(task)
        }
    }

    private fun classifyInStar(task: Task) {
        // A task counts as unfinished only when status is not "completed" and hadFinished is
        // false; either marker alone moves it to the finished bucket.
        if (task.status != "completed" && !task.hadFinished) {
            taskInStarNoFinishList.add(task)
        } else {
            taskInStarFinishList.add(task)
        }
    }

    private fun classifyInMyCollaborate(task: Task) {
        val day = TimeUtil.getToday(task.expire_time)
        // Either status "completed" or hadFinished sends the task to finish before any deadline
        // rule runs; otherwise it follows the current, seven-day and future rules of
        // classifyInProgress.
        if (task.status != "completed" && !task.hadFinished) {
            if (task.expire_time > 0) {
                if (day != -1) {
                    if (day < 3) {
                        taskInMyCollaboratedCurrentList.add(task)
                    } else if (System.currentTimeMillis() < task.expire_time && day in 3..7) {
                        taskInMyCollaboratedSevenDayList.add(task)
                    } else if (task.expire_time > System.currentTimeMillis() && day > 7) {
                        taskInMyCollaboratedFutureList.add(task)
                    }
                } else if (task.expire_time > System.currentTimeMillis()) {
                    taskInMyCollaboratedFutureList.add(task)
                }
            } else {
                taskInMyCollaboratedFutureList.add(task)
            }
        } else {
            taskInMyCollaboratedFinishList.add(task)
        }
    }

    /**
     * Same rules as classifyInMyCollaborate, writing to the follow buckets.
     */
    private fun classifyInMyFollow(task: Task) {
        val day = TimeUtil.getToday(task.expire_time)
        if (task.status != "completed" && !task.hadFinished) {
            if (task.expire_time > 0) {
                if (day != -1) {
                    if (day < 3) {
                        taskInMyFollowedCurrentList.add(task)
                    } else if (System.currentTimeMillis() < task.expire_time && day in 3..7) {
                        taskInMyFollowedSevenDayList.add(task)
                    } else if (task.expire_time > System.currentTimeMillis() && day > 7) {
                        taskInMyFollowedFutureList.add(task)
                    }
                } else if (task.expire_time > System.currentTimeMillis()) {
                    taskInMyFollowedFutureList.add(task)
                }
            } else {
                taskInMyFollowedFutureList.add(task)
            }
        } else {
            taskInMyFollowedFinishList.add(task)
        }
    }

    /**
     * There is no filter or time check here; every task routed with type "completed" is kept.
     */
    private fun classifyInFinish(task: Task) {
        taskInFinishedFinishList.add(task)
    }

    private fun classifyInExpire(task: Task) {
        // The assigner condition holds while status is not "completed", and the assignee condition
        // holds while hadFinished is false; passing either one qualifies the task.
        val hadExpiredForAssigner =
            task.selfRoles.contains("assigner") && task.status != "completed"
        val hadExpiredForHandler =
            task.selfRoles.contains("assignee") && !task.hadFinished
        if (hadExpiredForAssigner || hadExpiredForHandler) {
            // Beyond the role checks, the task needs a positive deadline that is already in the
            // past and hadFinished false, so a task with hadFinished true is dropped here even if
            // it passed the assigner condition. The limit is 30L*24*60*60*1000 = 2,592,000,000 ms;
            // the leading 30L keeps the product in Long, because the value exceeds Int's
            // 2,147,483,647.
            if (task.expire_time > 0 && System.currentTimeMillis() > task.expire_time && !task.hadFinished) {
                // expired less than 30 days ago
                if ((System.currentTimeMillis() - task.expire_time) < 30L * 24 * 60 * 60 * 1000) {
                    // Example: a task that expired 10 days ago is 864,000,000 ms past its
                    // deadline, under the limit, so it goes here. A task exactly 30 days past
                    // equals the limit and goes to over-thirty.
                    taskInExpiredWithInThirtyList.add(task)
                } else {
                    taskInExpiredOverThirtyList.add(task)
                }
            }
        }
    }

    /**
     * Builds the in-progress sections. taskList should be empty on entry, because
     * resultInProgressTask appends to it and the when below relies on positions 0, 1 and 2 meaning
     * current, seven-day and future. The call drains the buckets, so calling again without new
     * classification yields no sections.
     */
    fun generateShowInProgressTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInProgressTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            val tempTaskList = ArrayList<Task>()
            when (index) {
                0 -> {
                    val todayExpireTaskList = ArrayList<Task>()
                    val noExpireTaskList = ArrayList<Task>()
                    // Group 0 is split by whether each deadline has passed, checked against the
                    // clock for each task. Passed deadlines come first, then upcoming ones, each
                    // earliest first: with now at 1000, deadlines 1200, 900 and 500 come out as
                    // 500, 900, 1200. Tasks with expire_time 0 or less would be left out, but
                    // classification never puts them in group 0.
                    it.forEach {
                        if (it.expire_time > 0) {
                            if (System.currentTimeMillis() <= it.expire_time) {
                                noExpireTaskList.add(it)
                            } else {
                                todayExpireTaskList.add(it)
                            }
                        }
                    }
                    val newNoExpireTaskList = noExpireTaskList.sortedBy { task -> task.expire_time }
                    val newTodayExpireTaskList =
                        todayExpireTaskList.sortedBy { task -> task.expire_time }
                    newTodayExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                    newNoExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                }
                // The seven-day and future groups are sorted earliest deadline first. Future tasks
                // without a deadline (expire_time 0 or less) therefore sort ahead of dated ones.
                1, 2 -> {
                    val newList = it.sortedBy { task -> task.expire_time }
                    tempTaskList.addAll(newList)
                }
                else -> {
                    // Reached only for positions past 2, and sorts newest modify_time first.
                    val newList = it.sortedByDescending { it.modify_time }
                    tempTaskList.addAll(newList)
                }
            }
            // Empty groups produce no section, so a section's position in result need not match
            // its group position. The title comes from the group index, not the result position.
            if (tempTaskList.size > 0) {
                val taskMainContent = TaskMainContent(context).apply {
                    setCommonTitle(context, this, index)
                    num = tempTaskList.size
                    isExtend = true
                    // The section holds tempTaskList, a list built here, so reordering taskList's
                    // groups afterwards does not change it.
                    this.taskList = tempTaskList
                }
                result.add(taskMainContent)
            }
        }
        return result
    }

    /**
     * Same flow, ordering and flags as generateShowInProgressTaskList, fed from the my-handle
     * buckets.
     */
    fun generateShowInMyHandleTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInMyHandlerTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            val tempTaskList = ArrayList<Task>()
            when (index) {
                0 -> {
                    val todayExpireTaskList = ArrayList<Task>()
                    val noExpireTaskList = ArrayList<Task>()
                    it.forEach {
                        if (it.expire_time > 0) {
                            if (System.currentTimeMillis() <= it.expire_time) {
                                noExpireTaskList.add(it)
                            } else {
                                todayExpireTaskList.add(it)
                            }
                        }
                    }
                    val newNoExpireTaskList = noExpireTaskList.sortedBy { task -> task.expire_time }
                    val newTodayExpireTaskList =
                        todayExpireTaskList.sortedBy { task -> task.expire_time }
                    newTodayExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                    newNoExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                }
                1, 2 -> {
                    val newList = it.sortedBy { task -> task.expire_time }
                    tempTaskList.addAll(newList)
                }
                else -> {
                    val newList = it.sortedByDescending { it.modify_time }
                    tempTaskList.addAll(newList)
                }
            }
            if (tempTaskList.size > 0) {
                val taskMainContent = TaskMainContent(context).apply {
                    setCommonTitle(context, this, index)
                    num = tempTaskList.size
                    isExtend = true
                    this.taskList = tempTaskList
                }
                result.add(taskMainContent)
            }
        }
        return result
    }

    /**
     * Like generateShowInProgressTaskList, plus a fourth group at position 3 holding finished
     * tasks.
     */
    fun generateShowInMyAssignedTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInMyAssignedTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            val tempTaskList = ArrayList<Task>()
            when (index) {
                0 -> {
                    val todayExpireTaskList = ArrayList<Task>()
                    val noExpireTaskList = ArrayList<Task>()
                    it.forEach {
                        if (it.expire_time > 0) {
                            if (System.currentTimeMillis() <= it.expire_time) {
                                noExpireTaskList.add(it)
                            } else {
                                todayExpireTaskList.add(it)
                            }
                        }
                    }
                    val newNoExpireTaskList = noExpireTaskList.sortedBy { task -> task.expire_time }
                    val newTodayExpireTaskList =
                        todayExpireTaskList.sortedBy { task -> task.expire_time }
                    newTodayExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                    newNoExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                }
                1, 2 -> {
                    val newList = it.sortedBy { task -> task.expire_time }
                    tempTaskList.addAll(newList)
                }
                else -> {
                    // Finished tasks are sorted newest first by assigneeFinishTime, falling back
                    // to complete_time when it is 0. Example: (assigneeFinishTime 0, complete_time
                    // 500), 700 and 300 sort as 700, 500, 300.
                    val newList = it.sortedByDescending {
                        if (it.assigneeFinishTime == 0L) {
                            it.complete_time
                        } else {
                            it.assigneeFinishTime
                        }
                    }
                    tempTaskList.addAll(newList)
                }
            }
            if (tempTaskList.size > 0) {
                val taskMainContent = TaskMainContent(context).apply {
                    setCommonTitle(context, this, index)
                    num = tempTaskList.size
                    // The finished section gets isExtend false; the earlier sections get true.
                    if (index == 3) {
                        isExtend = false
                    } else {
                        isExtend = true
                    }
                    this.taskList = tempTaskList
                }
                result.add(taskMainContent)
            }
        }
        return result
    }

    /**
     * Star tab: position 0 holds unfinished tasks and position 1 finished ones, matching
     * resultInStarTask. Empty groups are skipped before any sorting.
     */
    fun generateShowStarTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInStarTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            if (it.size > 0) {
                val tempTaskList = ArrayList<Task>()
                if (index == 1) {
                    // Finished starred tasks are sorted newest first by assigneeFinishTime,
                    // falling back to expire_time when it is 0, rather than to complete_time as
                    // the other tabs do.
                    val newList = it.sortedByDescending {
                        if (it.assigneeFinishTime == 0L) {
                            it.expire_time
                        } else {
                            it.assigneeFinishTime
                        }
                    }
                    tempTaskList.addAll(newList)
                } else {
                    val todayExpireTaskList = ArrayList<Task>()
                    val noExpireTaskList = ArrayList<Task>()
                    // Unlike the other tabs, tasks without a positive deadline are kept here,
                    // appended last in their original order after the passed and then the upcoming
                    // deadlines.
                    val cancelTaskList = ArrayList<Task>()
                    it.forEach {
                        if (it.expire_time > 0) {
                            if (System.currentTimeMillis() <= it.expire_time) {
                                noExpireTaskList.add(it)
                            } else {
                                todayExpireTaskList.add(it)
                            }
                        } else {
                            cancelTaskList.add(it)
                        }
                    }
                    val newNoExpireTaskList = noExpireTaskList.sortedBy { task -> task.expire_time }
                    val newTodayExpireTaskList =
                        todayExpireTaskList.sortedBy { task -> task.expire_time }
                    newTodayExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                    newNoExpireTaskList.forEach {
                        tempTaskList.add(it)
                    }
                    cancelTaskList.forEach {
                        tempTaskList.add(it)
                    }
                }
                val taskMainContent = TaskMainContent(context).apply {
                    // Uses the star titles: the unfinished section gets an empty title and the
                    // finished section gets the task_had_finish string.
                    setStarTabTitle(context, this, index)
                    num = tempTaskList.size
                    if (index == 1) {
                        isExtend = false
                    } else {
                        isExtend = true
                    }
                    this.taskList = tempTaskList
                }
                result.add(taskMainContent)
            }
        }
        return result
    }

    /**
     * Collaborated tab with four groups from resultInCollaboratedTask, in the same order as the
     * assigned tab. Empty groups are skipped before sorting and again before a section is built.
     */
    fun generateShowInCollaboratedTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInCollaboratedTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            if (it.size > 0) {
                val tempTaskList = ArrayList<Task>()
                when (index) {
                    0 -> {
                        val todayExpireTaskList = ArrayList<Task>()
                        val noExpireTaskList = ArrayList<Task>()
                        it.forEach {
                            if (it.expire_time > 0) {
                                if (System.currentTimeMillis() <= it.expire_time) {
                                    noExpireTaskList.add(it)
                                } else {
                                    todayExpireTaskList.add(it)
                                }
                            }
                        }
                        val newNoExpireTaskList =
                            noExpireTaskList.sortedBy { task -> task.expire_time }
                        val newTodayExpireTaskList =
                            todayExpireTaskList.sortedBy { task -> task.expire_time }
                        newTodayExpireTaskList.forEach {
                            tempTaskList.add(it)
                        }
                        newNoExpireTaskList.forEach {
                            tempTaskList.add(it)
                        }
                    }
                    1, 2 -> {
                        val newList = it.sortedBy { task -> task.expire_time }
                        tempTaskList.addAll(newList)
                    }
                    else -> {
                        val newList = it.sortedByDescending {
                            if (it.assigneeFinishTime == 0L) {
                                it.complete_time
                            } else {
                                it.assigneeFinishTime
                            }
                        }
                        tempTaskList.addAll(newList)
                    }
                }
                if (tempTaskList.size > 0) {
                    val taskMainContent = TaskMainContent(context).apply {
                        setCommonTitle(context, this, index)
                        num = tempTaskList.size
                        if (index == 3) {
                            isExtend = false
                        } else {
                            isExtend = true
                        }
                        this.taskList = tempTaskList
                    }
                    result.add(taskMainContent)
                }
            }

        }
        return result
    }

    /**
     * Same flow, ordering and isExtend flags as generateShowInCollaboratedTaskList, fed from the
     * follow buckets.
     */
    fun generateShowInFollowTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInMyFollowedTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            if (it.size > 0) {
                val tempTaskList = ArrayList<Task>()
                when (index) {
                    0 -> {
                        val todayExpireTaskList = ArrayList<Task>()
                        val noExpireTaskList = ArrayList<Task>()
                        it.forEach {
                            if (it.expire_time > 0) {
                                if (System.currentTimeMillis() <= it.expire_time) {
                                    noExpireTaskList.add(it)
                                } else {
                                    todayExpireTaskList.add(it)
                                }
                            }
                        }
                        val newNoExpireTaskList =
                            noExpireTaskList.sortedBy { task -> task.expire_time }
                        val newTodayExpireTaskList =
                            todayExpireTaskList.sortedBy { task -> task.expire_time }
                        newTodayExpireTaskList.forEach {
                            tempTaskList.add(it)
                        }
                        newNoExpireTaskList.forEach {
                            tempTaskList.add(it)
                        }
                    }
                    1, 2 -> {
                        val newList = it.sortedBy { task -> task.expire_time }
                        tempTaskList.addAll(newList)
                    }
                    else -> {
                        val newList = it.sortedByDescending {
                            if (it.assigneeFinishTime == 0L) {
                                it.complete_time
                            } else {
                                it.assigneeFinishTime
                            }
                        }
                        tempTaskList.addAll(newList)
                    }
                }
                if (tempTaskList.size > 0) {
                    val taskMainContent = TaskMainContent(context).apply {
                        setCommonTitle(context, this, index)
                        num = tempTaskList.size
                        if (index == 3) {
                            isExtend = false
                        } else {
                            isExtend = true
                        }
                        this.taskList = tempTaskList
                    }
                    result.add(taskMainContent)
                }
            }
        }
        return result
    }

    /**
     * The completed tab has a single group. The sort runs in place on the group list, and that
     * same list becomes the section's taskList, so the entry in taskList and the section share one
     * object.
     */
    fun generateShowFinishTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInFinishedTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            if (it.size > 1) {
                // Sorts newest completion first, using assigneeFinishTime or complete_time when it
                // is 0; a single task needs no sort.
                it.sortByDescending {
                    if (it.assigneeFinishTime == 0L) {
                        it.complete_time
                    } else {
                        it.assigneeFinishTime
                    }
                }
            }
            if (it.size > 0) {
                val taskMainContent = TaskMainContent(context).apply {
                    setCommonTitle(context, this, index)
                    num = it.size
                    isExtend = true
                    this.taskList = it
                }
                result.add(taskMainContent)
            }
        }
        return result
    }

    /**
     * Expired tab: position 0 is within thirty days and position 1 is over thirty. Each group is
     * sorted in place, latest deadline first, and reused as the section's list.
     */
    fun generateShowExpireTaskList(
        context: Context,
        taskList: ArrayList<ArrayList<Task>>
    ): ArrayList<TaskMainContent> {
        resultInExpireTask(taskList)
        val result = ArrayList<TaskMainContent>()
        taskList.forEachIndexed { index, it ->
            if (it.size > 1) {
                // The modify_time fallback applies only when expire_time is 0 or less, which
                // classifyInExpire never admits.
                it.sortByDescending { if (it.expire_time > 0) it.expire_time else it.modify_time }
            }
            if (it.size > 0) {
                val taskMainContent = TaskMainContent(context).apply {
                    setExpireTabTitle(context, this, index)
                    num = it.size
                    // The over-thirty section gets isExtend false; the within-thirty section gets
                    // true.
                    if (index == 1) {
                        isExtend = false
                    } else {
                        isExtend = true
                    }
                    this.taskList = it
                }
                result.add(taskMainContent)
            }
        }
        return result
    }

    /**
     * Appends copies of the three in-progress buckets to dataList, then clears the buckets.
     * Copying first matters, because clearing the buckets would otherwise empty the lists just
     * handed over. Three groups are always appended, even empty ones, so positions stay fixed.
     */
    fun resultInProgressTask(dataList: ArrayList<ArrayList<Task>>) {
        val currentList = ArrayList<Task>()
        val futureList = ArrayList<Task>()
        val sevenList = ArrayList<Task>()
        currentList.addAll(taskInProgressCurrentList)
        sevenList.addAll(taskInProgressSevenDayList)
        futureList.addAll(taskInProgressFutureList)
        // The order of these adds, not the order the locals were declared in, fixes positions 0, 1
        // and 2 as current, seven-day and future.
        dataList.add(currentList)
        dataList.add(sevenList)
        dataList.add(futureList)
        taskInProgressCurrentList.clear()
        taskInProgressSevenDayList.clear()
        taskInProgressFutureList.clear()
    }

    /**
     * Same as resultInProgressTask, for the my-handle buckets.
     */
    fun resultInMyHandlerTask(dataList: ArrayList<ArrayList<Task>>) {
        val currentList = ArrayList<Task>()
        val futureList = ArrayList<Task>()
        val sevenList = ArrayList<Task>()
        currentList.addAll(taskInMyHandlerCurrentList)
        sevenList.addAll(taskInMyHandlerSevenDayList)
        futureList.addAll(taskInMyHandlerFutureList)
        dataList.add(currentList)
        dataList.add(sevenList)
        dataList.add(futureList)
        taskInMyHandlerCurrentList.clear()
        taskInMyHandlerSevenDayList.clear()
        taskInMyHandlerFutureList.clear()
    }

    /**
     * Appends four groups in the order current, seven-day, future, finished, which is the order
     * generateShowInMyAssignedTaskList and setCommonTitle index by.
     */
    fun resultInMyAssignedTask(dataList: ArrayList<ArrayList<Task>>) {
        val currentList = ArrayList<Task>()
        val futureList = ArrayList<Task>()
        val sevenList = ArrayList<Task>()
        val finishList = ArrayList<Task>()
        currentList.addAll(taskInMyAssignedCurrentList)
        sevenList.addAll(taskInMyAssignedSevenDayList)
        futureList.addAll(taskInMyAssignedFutureList)
        finishList.addAll(taskInMyAssignedFinishList)
        dataList.add(currentList)
        dataList.add(sevenList)
        dataList.add(futureList)
        dataList.add(finishList)
        taskInMyAssignedCurrentList.clear()
        taskInMyAssignedSevenDayList.clear()
        taskInMyAssignedFutureList.clear()
        taskInMyAssignedFinishList.clear()
    }

    /**
     * Appends two groups: unfinished at position 0 and finished at position 1.
     */
    fun resultInStarTask(dataList: ArrayList<ArrayList<Task>>) {
        val noFinish = ArrayList<Task>()
        val finish = ArrayList<Task>()
        noFinish.addAll(taskInStarNoFinishList)
        finish.addAll(taskInStarFinishList)
        dataList.add(noFinish)
        dataList.add(finish)
        taskInStarNoFinishList.clear()
        taskInStarFinishList.clear()
    }

    /**
     * Appends four groups from the collaborated buckets, in the same order as
     * resultInMyAssignedTask.
     */
    fun resultInCollaboratedTask(dataList: ArrayList<ArrayList<Task>>) {
        val currentList = ArrayList<Task>()
        val futureList = ArrayList<Task>()
        val sevenList = ArrayList<Task>()
        val finishList = ArrayList<Task>()
        currentList.addAll(taskInMyCollaboratedCurrentList)
        sevenList.addAll(taskInMyCollaboratedSevenDayList)
        futureList.addAll(taskInMyCollaboratedFutureList)
        finishList.addAll(taskInMyCollaboratedFinishList)
        dataList.add(currentList)
        dataList.add(sevenList)
        dataList.add(futureList)
        dataList.add(finishList)
        taskInMyCollaboratedCurrentList.clear()
        taskInMyCollaboratedSevenDayList.clear()
        taskInMyCollaboratedFutureList.clear()
        taskInMyCollaboratedFinishList.clear()
    }

    /**
     * Appends four groups from the follow buckets, in the same order as resultInMyAssignedTask.
     */
    fun resultInMyFollowedTask(dataList: ArrayList<ArrayList<Task>>) {
        val currentList = ArrayList<Task>()
        val futureList = ArrayList<Task>()
        val sevenList = ArrayList<Task>()
        val finishList = ArrayList<Task>()
        currentList.addAll(taskInMyFollowedCurrentList)
        sevenList.addAll(taskInMyFollowedSevenDayList)
        futureList.addAll(taskInMyFollowedFutureList)
        finishList.addAll(taskInMyFollowedFinishList)
        dataList.add(currentList)
        dataList.add(sevenList)
        dataList.add(futureList)
        dataList.add(finishList)
        taskInMyFollowedCurrentList.clear()
        taskInMyFollowedSevenDayList.clear()
        taskInMyFollowedFutureList.clear()
        taskInMyFollowedFinishList.clear()
    }

    /**
     * Appends one group holding every task classified as completed since the last collection.
     */
    fun resultInFinishedTask(dataList: ArrayList<ArrayList<Task>>) {
        val tmp = ArrayList<Task>()
        tmp.addAll(taskInFinishedFinishList)
        dataList.add(tmp)
        taskInFinishedFinishList.clear()
    }

    /**
     * Appends within-thirty at position 0 and over-thirty at position 1, matching
     * setExpireTabTitle.
     */
    fun resultInExpireTask(dataList: ArrayList<ArrayList<Task>>) {
        val tmpWithInThirty = ArrayList<Task>()
        val tmpOutThirty = ArrayList<Task>()
        tmpWithInThirty.addAll(taskInExpiredWithInThirtyList)
        tmpOutThirty.addAll(taskInExpiredOverThirtyList)
        dataList.add(tmpWithInThirty)
        dataList.add(tmpOutThirty)
        taskInExpiredWithInThirtyList.clear()
        taskInExpiredOverThirtyList.clear()
    }

    /**
     * Sets titles from string resources for positions 0 to 3; any other index leaves the title as
     * TaskMainContent initialised it.
     */
    private fun setCommonTitle(context: Context, taskMainContent: TaskMainContent, index: Int) {
        when (index) {
            0 -> {
                val tmp = context.getString(R.string.task_current)
                taskMainContent.title = tmp
            }
            1 -> {
                val tmp = context.getString(R.string.task_in_seven_day)
                taskMainContent.title = tmp
            }
            2 -> {
                val tmp = context.getString(R.string.task_in_future)
                taskMainContent.title = tmp
            }
            3 -> {
                val tmp = context.getString(R.string.task_had_finish)
                taskMainContent.title = tmp

            }
        }

    }

    /**
     * Sets titles for positions 0 and 1 only, following the expired group order.
     */
    private fun setExpireTabTitle(context: Context, taskMainContent: TaskMainContent, index: Int) {
        when (index) {
            0 -> {
                val tmp = context.getString(R.string.task_expire_in_thirty)
                taskMainContent.title = tmp
            }

            1 -> {
                val tmp = context.getString(R.string.task_expire_out_thirty)
                taskMainContent.title = tmp
            }
        }

    }

    /**
     * Gives the unfinished group an empty title and the finished group the same string the other
     * tabs use for finished tasks.
     */
    private fun setStarTabTitle(context: Context, taskMainContent: TaskMainContent, index: Int) {
        when (index) {
            0 -> {
                taskMainContent.title = ""
            }

            1 -> {
                val tmp = context.getString(R.string.task_had_finish)
                taskMainContent.title = tmp
            }
        }

    }


    /**
     * Resets the whole object: the public holders and every private bucket. Tasks that were
     * classified but not yet collected by a generateShow* call are discarded.
     */
    fun clearData() {
        taskShowInProgressList.clear()
        taskShowInMyHandleList.clear()
        taskShowInMyAssignedList.clear()
        taskShowInStarList.clear()
        taskShowInCollaboratedList.clear()
        taskShowInFollowList.clear()
        taskShowInFinishList.clear()
        taskShowInExpiredList.clear()

        taskInProgressList.clear()
        taskInMyHandleList.clear()
        taskInMyAssignedList.clear()
        taskInStarList.clear()
        taskInMyCollaboratedList.clear()
        taskInMyFollowList.clear()
        taskInFinishList.clear()
        taskInExpiredList.clear()

        taskInProgressCurrentList.clear()
        taskInProgressSevenDayList.clear()
        taskInProgressFutureList.clear()

        taskInMyHandlerCurrentList.clear()
        taskInMyHandlerSevenDayList.clear()
        taskInMyHandlerFutureList.clear()

        taskInMyAssignedCurrentList.clear()
        taskInMyAssignedSevenDayList.clear()
        taskInMyAssignedFutureList.clear()
        taskInMyAssignedFinishList.clear()

        taskInStarNoFinishList.clear()
        taskInStarFinishList.clear()

        taskInMyCollaboratedCurrentList.clear()
        taskInMyCollaboratedSevenDayList.clear()
        taskInMyCollaboratedFutureList.clear()
        taskInMyCollaboratedFinishList.clear()

        taskInMyFollowedCurrentList.clear()
        taskInMyFollowedSevenDayList.clear()
        taskInMyFollowedFutureList.clear()
        taskInMyFollowedFinishList.clear()

        taskInFinishedFinishList.clear()
        taskInExpiredWithInThirtyList.clear()
        taskInExpiredOverThirtyList.clear()
    }

}
