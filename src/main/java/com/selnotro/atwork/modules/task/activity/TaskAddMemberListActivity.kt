/*
 * Hosts a single TaskCreateAddMemberListFragment and forwards activity results to it; the
 * companion is empty, so this screen has no launcher helper.
 */
package com.selnotro.atwork.modules.task.activity

import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.task.fragment.TaskCreateAddMemberListFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 任务添加参与人/执行者界面
 */
class TaskAddMemberListActivity:SingleFragmentActivity() {
    private var fragment: TaskCreateAddMemberListFragment? = null

    companion object {}

    /**
     * The fragment is kept so results can be forwarded; the !! cannot fail because the field was
     * just assigned.
     */
    override fun createFragment(): Fragment {
        fragment = TaskCreateAddMemberListFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If createFragment has not run, fragment is null and the result stops here.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }
}
