package com.selnotro.atwork.modules.task.fragment

import android.os.Message
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.vm.TaskCommonVM

class StarTaskListener(
    private val task: Task,
    private val fragment: TaskMainFragment
) : TaskCommonVM.OnStarTaskListener {

    override fun starTask() {
        // what must stay distinct from UnStarTaskListener's 1, since both send to the same
        // mHandler.
        val msg = Message()
        msg.obj = task
        msg.what = 0 //0标星任务
        fragment.mHandler.sendMessage(msg)
    }

}
