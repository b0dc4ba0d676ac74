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

class UnStarTaskListener(private val fragment: TaskDetailFragment) :
    TaskCommonVM.OnUnStarTaskListener {

    /**
     * Nothing on screen changes unless updateStar emits. A null mTaskDetail throws at the !!
     * before the request is built.
     */
    override fun unStarTask() {
        setRefreshDbData(true)

        // "0" clears the star flag of the task
        fragment.repository.updateStar(fragment.mActivity, fragment.mTaskDetail!!, "0")
            .flowOn(Dispatchers.IO)
            .onEach {
                // flowOn affects only the request upstream; this icon change runs in the context
                // scope given to launchIn.
                fragment.binding.vTaskDetailTitle.titleBarCommonRightImg2.setImageResource(R.mipmap.icon_task_star_normal)
                setStarStatus(fragment.loginUserId, fragment.mTaskDetail?.participants!!, false, fragment.mTaskDetail!!)
                AtworkToast.showToast(fragment.getString(R.string.task_flag_star_cancel_success))
            }
            .launchIn(fragment.requireContext().getCoroutineScope())
    }
}
