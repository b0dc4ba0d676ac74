/*
 * Task creation screen hosting TaskCreateFragment; its launcher passes no extras, and activity
 * results are forwarded to the fragment after the base handling.
 */
package com.selnotro.atwork.modules.task.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.task.fragment.TaskCreateFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 任务创建界面
 */
class TaskCreateActivity : SingleFragmentActivity() {

    private var fragment: TaskCreateFragment? = null

    companion object {

        /**
         * Sets no intent flags, so the caller's context should be an Activity.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, TaskCreateActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        // Stored so onActivityResult has a target; the !! below cannot fail.
        fragment = TaskCreateFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
