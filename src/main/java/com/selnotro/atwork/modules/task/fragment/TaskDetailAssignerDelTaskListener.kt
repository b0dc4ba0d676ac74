/*
 * Acts on the assigner-delete callback by flagging the fragment for refresh, showing the deletion
 * toast and closing the detail screen.
 */
package com.selnotro.atwork.modules.task.fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.modules.task.vm.TaskCommonVM

class TaskDetailAssignerDelTaskListener(private val fragment: TaskDetailFragment) : TaskCommonVM.OnAssignerDelTaskListener {
    override fun assignerDelTask() {
        fragment.apply {
            // Sets refreshData, while deleteTaskSuccess sets refreshDbData instead.
            refreshData = true
            AtworkToast.showToast(getString(R.string.task_del_success))

            finish()
        }
    }
}
