package com.selnotro.atwork.modules.task.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.modules.task.fragment.TaskDetailExecutorListFragment
import com.selnotro.atwork.support.SingleFragmentActivity

import java.util.ArrayList

/**
 * 任务详情-执行者列表界面
 */
class TaskDetailExecutorListActivity: SingleFragmentActivity() {
    private var fragment: TaskDetailExecutorListFragment? = null

    companion object {
        fun startActivity(
            context: Context,
            executors: ArrayList<TaskParticipants>,
            todoId: String,
            isAssign: Boolean,
            isGroup: Boolean,
            conversationId: String?,
            completeTime: Long?
        ) {
            // No flags are set here, unlike TaskDetailActivity, so context should be an Activity.
            context.startActivity(Intent(context, TaskDetailExecutorListActivity::class.java).apply {
                putParcelableArrayListExtra("DATA_EXECUTOR_LIST", executors)
                putExtra("DATA_TASK_TODO_ID", todoId)
                putExtra("IS_ASSIGNER", isAssign)
                putExtra("IS_GROUP", isGroup)
                // conversationId and completeTime are nullable and are put even when null, so a
                // null shows up as a key holding null rather than a missing key.
                putExtra("CONVERSION_ID", conversationId)
                putExtra("COMPLETE_TIME", completeTime)
            })
        }
    }

    override fun createFragment(): Fragment {
        // Kept so onActivityResult can forward to this instance; the !! below cannot fail.
        fragment = TaskDetailExecutorListFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
