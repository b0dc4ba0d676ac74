/*
 * Hosts SelectShareMessageDetailFragment. getIntent builds the launching intent and carries the
 * merged message id as MERGE_MESSAGE_ID.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.chat.fragment.SelectShareMessageDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 合并转发 详情
 */
class SelectShareMessageDetailActivity: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // No arguments are set on this fragment, so the id is reachable only through the
        // activity's intent.
        return SelectShareMessageDetailFragment()
    }


    companion object {
        fun getIntent(context: Context?, mergeMessageId: String): Intent {
            return Intent().run {
                // The context parameter is nullable, but a null value throws NullPointerException
                // here.
                setClass(context!!, SelectShareMessageDetailActivity::class.java)
                putExtra("MERGE_MESSAGE_ID", mergeMessageId)

            }
        }
    }
}
