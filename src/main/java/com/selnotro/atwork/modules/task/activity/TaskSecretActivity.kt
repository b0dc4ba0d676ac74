/*
 * Hosts TaskSecretFragment as the one fragment of the secret task screen, which startActivity
 * opens from any context.
 */
package com.selnotro.atwork.modules.task.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.task.fragment.TaskSecretFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 密级任务(尚未开始的保密任务)提示界面
 */
class TaskSecretActivity : SingleFragmentActivity() {

    companion object {

        fun startActivity(context: Context) {
            val intent = Intent(context, TaskSecretActivity::class.java)
            if (context !is android.app.Activity) {
                // Android needs a new task to start an activity from a context that is not an
                // activity, such as the application; an activity caller keeps its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return TaskSecretFragment()
    }
}
