/*
 * Hosts the discussion search list as one fragment and offers a static intent builder that stores
 * a DiscussionSelectControlAction under a fixed extra key.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.discussion.fragment.DiscussionSearchListFragment
import com.selnotro.atwork.modules.discussion.model.DiscussionSelectControlAction
import com.selnotro.atwork.support.SingleFragmentActivity

class DiscussionSearchListActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionSearchListFragment()
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context?, action: DiscussionSelectControlAction?): Intent {
            val intent = Intent(context, DiscussionSearchListActivity::class.java)
            intent.putExtra("DATA_DISCUSSION_SELECT_CONTROL_ACTION", action)
            return intent
        }
    }
}
