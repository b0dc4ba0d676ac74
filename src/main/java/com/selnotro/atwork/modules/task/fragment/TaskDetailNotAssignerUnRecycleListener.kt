/*
 * Restores a task from the recycle bin for a non-assigner and then closes the detail screen. The
 * repository update runs on the IO dispatcher. The refresh flag, toast and finish run in the
 * collecting scope of the context.
 */
package com.selnotro.atwork.modules.task.fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.ktx.coroutine.coroutineScope
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResult
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TaskDetailNotAssignerUnRecycleListener(private val fragment: TaskDetailFragment, private val todoIds: Array<String>) : TaskCommonVM.OnUnRecycleTaskListener {
    override fun unRecycleTask(result: TaskParticipantsResult) {
        fragment.apply {
            repository.updateRecycle(mActivity, todoIds[0], "0")
                    .flowOn(Dispatchers.IO)
                    .onEach {
                        // flowOn shifts only the upstream, so this block runs in the context's
                        // scope and not on IO. It runs once for each value the update emits.
                        refreshDbData = true
                        AtworkToast.showToast(getString(R.string.task_recycle_task_success))

                        finish()
                    }.launchIn(requireContext().coroutineScope)
        }
    }
}
