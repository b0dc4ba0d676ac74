/*
 * Flags the local data for refresh, shows the recycle-success toast and then closes the task
 * detail screen.
 */
package com.selnotro.atwork.modules.task.fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast

suspend fun TaskDetailFragment.unRecycleTaskSuccess(value: Boolean) {
    refreshDbData = true
    AtworkToast.showToast(getString(R.string.task_recycle_task_success))

    finish()
}
