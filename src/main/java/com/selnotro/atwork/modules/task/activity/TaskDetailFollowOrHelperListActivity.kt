package com.selnotro.atwork.modules.task.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.modules.task.fragment.TaskDetailFollowOrHelperFragment
import com.selnotro.atwork.support.SingleFragmentActivity

import java.util.ArrayList

/**
 * 任务详情-协助/关注列表界面
 */
class TaskDetailFollowOrHelperListActivity: SingleFragmentActivity(){

    private var fragment: TaskDetailFollowOrHelperFragment? = null

    companion object {
        fun startActivity(
            context: Context,
            participants: ArrayList<TaskParticipants>,
            todoId: String,
            type: Int,
            isAssign: Boolean,
            isGroup: Boolean,
            conversationId: String?
        ) {
            context.startActivity(Intent(context, TaskDetailFollowOrHelperListActivity::class.java).apply {
                putParcelableArrayListExtra("DATA_PANTICIPANT_LIST", participants)
                putExtra("DATA_TASK_TODO_ID", todoId)
                // type is stored unchanged under DATA_TASK_PARTICIPANTS_TYPE; this activity never
                // reads it, so its meaning lies with whoever reads the extra.
                putExtra("DATA_TASK_PARTICIPANTS_TYPE", type)
                putExtra("IS_ASSIGNER", isAssign)
                putExtra("IS_GROUP", isGroup)
                // Unlike the executor list, no completion time is sent, and keys such as
                // DATA_PANTICIPANT_LIST are literals that readers must match exactly.
                putExtra("CONVERSION_ID", conversationId)
            })
        }
    }

    override fun createFragment(): Fragment {
        // Stored so forwarded results reach the same fragment instance that is shown.
        fragment = TaskDetailFollowOrHelperFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
