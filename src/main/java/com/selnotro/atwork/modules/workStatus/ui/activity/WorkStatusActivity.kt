/*
 * Hosts a WorkStatusFragment in the shared single-fragment activity shell. The companion builds a
 * plain explicit intent with no extras and starts it from the given context.
 */
package com.selnotro.atwork.modules.workStatus.ui.activity

import android.content.Context
import android.content.Intent

import com.selnotro.atwork.modules.workStatus.ui.fragment.WorkStatusFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class WorkStatusActivity : SingleFragmentActivity() {
    override fun createFragment() = WorkStatusFragment()

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(getIntent(context))
        }

        fun getIntent(context: Context): Intent {
            return Intent(context, WorkStatusActivity::class.java)
        }
    }

}
