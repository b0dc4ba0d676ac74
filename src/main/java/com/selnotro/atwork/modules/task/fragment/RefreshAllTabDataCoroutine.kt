/*
 * Sorts a batch of task records into the task screen's tabs, then refreshes each tab chip's count.
 * Each task goes to the TaskTabClassifyManager generator for every tag flag it carries, and to the
 * expired generator in every case. After that pass, a second pass walks taskFlowList and, for each
 * chip property, rebuilds the displayed list and sets the chip number with taskStatusNum. The flow
 * layout adapter then reselects currentTab and redraws, and the current tab's view is shown.
 */
package com.selnotro.atwork.modules.task.fragment

import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData
import com.selnotro.atwork.modules.task.manager.TaskTabClassifyManager
import com.selnotro.atwork.modules.task.model.TaskTagFlowBean
import com.selnotro.atwork.modules.task.util.taskStatusNum

/**
 * As an extension on the fragment, it uses the fragment's mActivity, loginUserId, repository and
 * binding. An empty data list calls no generator, but the counts are still recomputed and the view
 * is refreshed.
 */
fun TaskMainFragment.refreshAllTabDataCoroutine(data: ArrayList<TaskDBData>) {
    // The repository turns the incoming TaskDBData list into task models, and their tags decide
    // which tabs each task enters.
    val allTabData = repository.generateTaskListData(data)

    // A task that carries several flags goes to several generators. Each !! requires tags and the
    // flag to be non-null, or a NullPointerException ends the refresh.
    allTabData.forEach { task ->
        if (task.tags?.ongoing!!) {
            TaskTabClassifyManager.generateInProgressData(mActivity, task, loginUserId, "in-progress")
        }

        if (task.tags?.received!!) {
            TaskTabClassifyManager.generateInMyHandleData(mActivity, task, loginUserId, "in-my-handle")
        }

        if (task.tags?.assigned!!) {
            TaskTabClassifyManager.generateInMyAssignedData(mActivity, task, loginUserId, "in-my_assigned")
        }

        if (task.tags?.starred!!) {
            TaskTabClassifyManager.generateInMyStarredData(mActivity, task, loginUserId, "in-star")
        }

        if (task.tags?.collaborated!!) {
            TaskTabClassifyManager.generateInMyCollaboratedData(mActivity, task, loginUserId, "in-helper")
        }

        if (task.tags?.followed!!) {
            TaskTabClassifyManager.generateInMyFollowData(mActivity, task, loginUserId, "in-follower")
        }

        if (task.tags?.done!!) {
            TaskTabClassifyManager.generateInFinishData(mActivity, task, loginUserId, "completed")
        }

        // Every task is offered to the expired generator, whatever its tags.
        TaskTabClassifyManager.generateInExpiredData(mActivity, task, loginUserId, "in-expire")
    }

    // This pass runs only after every task was offered, so each count covers the whole batch. Each
    // item must be a TaskTagFlowBean or the cast throws. A property outside these eight leaves the
    // chip unchanged. Indexing back into taskFlowList writes the count on the element being
    // visited.
    taskFlowList.forEachIndexed { index, item ->
        when ((item as TaskTagFlowBean).property) {
            "ongoing" -> {
                // Inside run, unqualified names resolve against TaskTabClassifyManager before the
                // fragment. The show list is built from the full in-progress list, and both lists
                // feed taskStatusNum.
                TaskTabClassifyManager.run {
                    taskShowInProgressList =
                        generateShowInProgressTaskList(requireContext(), taskInProgressList)
                    //更新进行中的标签数量
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInProgressList, taskShowInProgressList)
                }
            }
            "received" -> {
                TaskTabClassifyManager.run {
                    taskShowInMyHandleList =
                        generateShowInMyHandleTaskList(requireContext(), taskInMyHandleList)
                    //更新我处理的标签数量
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInMyHandleList, taskShowInMyHandleList)
                }
            }
            "assigned" -> {
                TaskTabClassifyManager.run {
                    taskShowInMyAssignedList =
                        generateShowInMyAssignedTaskList(requireContext(), taskInMyAssignedList)
                    //更新我发起的标签数量
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInMyAssignedList, taskShowInMyAssignedList)
                }
            }
            "star" -> {
                // This chip's property is "star", while the classification pass checks
                // tags.starred.
                TaskTabClassifyManager.run {
                    //更新我星标的标签数量
                    taskShowInStarList =
                        generateShowStarTaskList(requireContext(), taskInStarList)
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInStarList, taskShowInStarList)
                }
            }
            "collaborated" -> {
                TaskTabClassifyManager.run {
                    taskShowInCollaboratedList =
                        generateShowInCollaboratedTaskList(requireContext(), taskInMyCollaboratedList)
                    //更新我协作的标签数量
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInMyCollaboratedList, taskShowInCollaboratedList)
                }

            }
            "followed" -> {
                TaskTabClassifyManager.run {
                    taskShowInFollowList =
                        generateShowInFollowTaskList(requireContext(), taskInMyFollowList)
                    //更新我跟进的标签数量
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInMyFollowList, taskShowInFollowList)
                }
            }
            "expired" -> {
                TaskTabClassifyManager.run {
                    taskShowInExpiredList = generateShowExpireTaskList(requireContext(), taskInExpiredList)
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInExpiredList, taskShowInExpiredList)
                }

            }
            "done" -> {
                TaskTabClassifyManager.run {
                    //更新已完成的标签数量
                    taskShowInFinishList = generateShowFinishTaskList(requireContext(), taskInFinishList)
                    (taskFlowList[index] as TaskTagFlowBean).num =
                        taskStatusNum(taskInFinishList, taskShowInFinishList)
                }
            }
        }
    }

    // Reselecting currentTab before notifying keeps the active chip selected when it redraws with
    // its new count.
    binding.flTaskLayout.adapter.setSelectedList(currentTab)
    binding.flTaskLayout.adapter.notifyDataChanged()

    // Shows the content for currentTab so the visible list matches the recomputed data.
    showTagDataView(currentTab)
}
