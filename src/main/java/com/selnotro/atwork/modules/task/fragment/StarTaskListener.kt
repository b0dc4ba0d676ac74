package com.selnotro.atwork.modules.task.fragment

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.modules.task.util.setStarStatus
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class StarTaskListener(private val fragment: TaskDetailFragment) :
    TaskCommonVM.OnStarTaskListener {

    /**
     * The star icon, local star status and toast change only after updateStar emits. The !! on
     * mTaskDetail throws before any request if it is null.
     */
    override fun starTask() {
        setRefreshDbData(true)

        // "1" marks the task as starred
        fragment.repository.updateStar(fragment.mActivity, fragment.mTaskDetail!!, "1")
            .flowOn(Dispatchers.IO)
            .onEach {
                // flowOn shifts only the upstream request, so this update runs in the launchIn
                // scope, not on IO.
                fragment.binding.vTaskDetailTitle.titleBarCommonRightImg2.setImageResource(R.mipmap.icon_task_star)
                setStarStatus(fragment.loginUserId, fragment.mTaskDetail?.participants!!, true, fragment.mTaskDetail!!)
                AtworkToast.showToast(fragment.getString(R.string.task_flag_star_success))
            }
            .launchIn(fragment.requireContext().getCoroutineScope())
    }
}
