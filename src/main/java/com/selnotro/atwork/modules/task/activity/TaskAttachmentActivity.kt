/*
 * Screen for adding or removing task attachments; startActivity packs the task, its current
 * attachments and the assigner flag into the intent, and the hosted TaskAttachmentFragment
 * receives forwarded activity results.
 */
package com.selnotro.atwork.modules.task.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.modules.task.fragment.TaskAttachmentFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.model.bing.BingAttachment

import java.util.ArrayList

/**
 * 任务删除/添加附件
 */
class TaskAttachmentActivity: SingleFragmentActivity() {
    private var fragment: TaskAttachmentFragment? = null

    companion object {

        /**
         * No flags are set, so context should be an Activity; the extra keys are string literals
         * that any reader must spell identically.
         */
        fun startActivity(context: Context, task: Task, attachments: ArrayList<BingAttachment>, isAssigner: Boolean) {
            val intent = Intent(context, TaskAttachmentActivity::class.java)
            intent.putParcelableArrayListExtra("TASK_ATTACHMENTS_DATA", attachments)
            intent.putExtra("TASK_DATA", task)
            intent.putExtra("IS_ASSIGNER", isAssigner)
            context.startActivity(intent)
        }

    }

    override fun createFragment(): Fragment {
        // Kept in the field so onActivityResult forwards results to this same instance; the !!
        // below cannot fail.
        fragment = TaskAttachmentFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
