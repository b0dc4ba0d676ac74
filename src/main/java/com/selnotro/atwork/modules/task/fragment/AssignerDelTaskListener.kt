/*
 * Shows a success toast when an assigner deletes the task, then refreshes every tab of the
 * fragment. It passes a one-element list holding the deleted task's id, whereas the sibling
 * callbacks pass an empty list.
 */
package com.selnotro.atwork.modules.task.fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.vm.TaskCommonVM

class AssignerDelTaskListener(
    private val fragment: TaskMainFragment,
    private val task: Task
) : TaskCommonVM.OnAssignerDelTaskListener {

    override fun assignerDelTask() {
        AtworkToast.showToast(fragment.getString(R.string.task_del_success))
        val list = ArrayList<String>()
        list.add(task.todo_id!!.id!!)
        fragment.refreshAllTabData(list)
    }

}
