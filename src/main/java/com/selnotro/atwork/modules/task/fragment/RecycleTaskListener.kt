package com.selnotro.atwork.modules.task.fragment

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResult
import com.selnotro.atwork.modules.task.vm.TaskCommonVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RecycleTaskListener(
    private val fragment: TaskMainFragment,
    private val todoIds: Array<String>
) : TaskCommonVM.OnRecycleTaskListener {

    override fun recycleTask(result: TaskParticipantsResult) {
        fragment.repository.updateRecycle(fragment.mActivity, todoIds[0], "1").flowOn(Dispatchers.IO).onEach {
            AtworkToast.showToast(fragment.getString(R.string.task_remove_to_recycle_bin))
            val list = ArrayList<String>()
            // The tabs are refreshed with an empty id list.
            fragment.refreshAllTabData(list)
        }.launchIn(fragment.requireContext().getCoroutineScope())
    }
}
