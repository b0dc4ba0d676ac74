/*
 * Stars a task in one of two modes fixed by the constructor used. With a main fragment, the task
 * is forwarded through that fragment's handler. Otherwise the detail fragment's current task is
 * updated through its repository, and each emitted result refreshes the title icon and participant
 * star status and shows a toast.
 */
package com.selnotro.atwork.modules.task.fragment

import android.os.Message
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.util.setStarStatus
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Two callers: the task detail screen updates the star itself, the task list hands the task to
 * its main fragment's handler.
 */
class StarTaskListener private constructor(
    private val fragment: TaskDetailFragment?,
    private val task: Task?,
    private val mainFragment: TaskMainFragment?
) : TaskCommonVM.OnStarTaskListener {

    /**
     * Detail mode leaves the task and main fragment null, so starTask takes the repository path.
     */
    constructor(fragment: TaskDetailFragment) : this(fragment, null, null)

    /**
     * List mode carries the task inside the message, and the detail fragment stays null.
     */
    constructor(task: Task, fragment: TaskMainFragment) : this(null, task, fragment)

    override fun starTask() {
        val mainFragment = mainFragment
        // A non-null mainFragment selects list mode, and the early return keeps the detail path,
        // which asserts fragment is non-null, from running.
        if (mainFragment != null) {
            val msg = Message()
            msg.obj = task
            msg.what = 0 //0标星任务
            mainFragment.mHandler.sendMessage(msg)
            return
        }
        val fragment = fragment!!
        // This is set before the update is launched, so it is already true even if the flow fails
        // or never emits.
        refreshDbData = true

        // "1" marks the task as starred
        fragment.repository.updateStar(fragment.mActivity, fragment.mTaskDetail!!, "1")
            .flowOn(Dispatchers.IO)
            .onEach {
                // onEach sits after flowOn, so these UI steps run in the context of the launchIn
                // scope rather than on IO, and they are skipped entirely if the flow emits
                // nothing.
                fragment.binding.vTaskDetailTitle.titleBarCommonRightImg2.setImageResource(R.mipmap.icon_task_star)
                // The assertions are evaluated when the value arrives, so mTaskDetail and its
                // participants must still be set at that moment, not only when the update started.
                setStarStatus(fragment.loginUserId, fragment.mTaskDetail?.participants!!, true, fragment.mTaskDetail!!)
                AtworkToast.showToast(fragment.getString(R.string.task_flag_star_success))
            }
            .launchIn(fragment.requireContext().getCoroutineScope())
    }
}
