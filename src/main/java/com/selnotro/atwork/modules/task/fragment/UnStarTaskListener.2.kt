package com.selnotro.atwork.modules.task.fragment

import android.os.Message
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.vm.TaskCommonVM

class UnStarTaskListener(
    private val task: Task,
    private val fragment: TaskMainFragment
) : TaskCommonVM.OnUnStarTaskListener {

    override fun unStarTask() {
        // The task travels in obj, and mHandler tells unstar (1) from star (0) by what.
        val msg = Message()
        msg.obj = task
        msg.what = 1 //取消标星任务
        fragment.mHandler.sendMessage(msg)
    }

}
