/*
 * Launched for a result from a fragment, with the discussion and a list of layout ints under
 * DATA_LAYOUT. The extras become the fragment's arguments. The picked entry returns to the
 * launching fragment's onActivityResult with the given request code.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.modules.discussion.fragment.DiscussionFeatureEntryListFragment

/**
 * Hosts DiscussionFeatureEntryListFragment: the discussion's entries for picking one; the picked entry comes back as the result.
 */
class DiscussionFeatureEntryListActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionFeatureEntryListFragment().apply { arguments = intent.extras }
    }

    companion object {
        /**
         * Key of the layout int list; it is public so the fragment can read it with the same
         * constant.
         */
        const val DATA_LAYOUT = "DATA_LAYOUT"

        @JvmStatic
        fun startActivityForResult(fragment: Fragment, discussion: Discussion, layouts: ArrayList<Int>, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), DiscussionFeatureEntryListActivity::class.java)
            intent.putExtra(Discussion::class.java.toString(), discussion as Parcelable)
            // putIntegerArrayListExtra needs an ArrayList, hence the parameter type.
            intent.putIntegerArrayListExtra(DATA_LAYOUT, layouts)
            // Started through the fragment, not its activity, so the fragment's own
            // onActivityResult receives the pick.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
