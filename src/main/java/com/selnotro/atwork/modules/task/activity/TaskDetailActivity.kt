package com.selnotro.atwork.modules.task.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.fragment.TaskDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 任务详情界面
 */
class TaskDetailActivity: SingleFragmentActivity() {
    private var fragment: TaskDetailFragment? = null
    companion object {
        //打开TaskDetailActivity
        fun startActivity(context: Context, todoId: String) {
            context.startActivity(Intent(context, TaskDetailActivity::class.java).apply {
                putExtra("TODO_ID", todoId)
                // NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP finishes any
                // activities above an existing instance of it in the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }

        fun startActivity(context: Context, taskDetail: Task) {
            context.startActivity(Intent(context, TaskDetailActivity::class.java).apply {
                putExtra("TODO_DETAIL", taskDetail)
                // Same flags as the id launcher, so both entries behave alike on the back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    override fun createFragment(): Fragment {
        // Stored so onActivityResult can forward results; the !! below cannot fail.
        fragment = TaskDetailFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
