/*
 * getIntent packs the control action into one extra. createFragment hands the intent's extras to
 * the fragment as its arguments, so the fragment reads the action with the same public key.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.discussion.fragment.DiscussionMemberSelectFragment
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.support.SingleFragmentActivity

/** Picks members of one discussion; the caller reads SelectedContactList on RESULT_OK. */
class DiscussionMemberSelectActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionMemberSelectFragment().apply {
            // Arguments are the launch extras unchanged.
            arguments = intent.extras
        }
    }

    companion object {
        /**
         * Public so the fragment reads the action with the same key.
         */
        const val DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION = "DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION"

        @JvmStatic
        fun getIntent(context: Context?, action: DiscussionMemberSelectControlAction): Intent {
            val intent = Intent(context, DiscussionMemberSelectActivity::class.java)
            // The whole control action travels as this single extra.
            intent.putExtra(DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION, action)
            return intent
        }
    }
}
