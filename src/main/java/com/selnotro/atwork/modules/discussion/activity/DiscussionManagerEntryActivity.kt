/*
 * Starts the quick-entry manager with the whole Discussion as a parcel. The intent's extras are
 * forwarded unchanged as the fragment's arguments.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.modules.discussion.fragment.DiscussionManagerEntryFragment

/**
 * Hosts DiscussionManagerEntryFragment: the discussion's quick entries (apps and links).
 */
class DiscussionManagerEntryActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // The fragment's arguments are exactly the extras written by startActivity.
        return DiscussionManagerEntryFragment().apply { arguments = intent.extras }
    }

    companion object {
        fun startActivity(context: Context, discussion: Discussion) {
            val intent = Intent(context, DiscussionManagerEntryActivity::class.java)
            // Keyed by the Class object's toString() text; the cast selects the Parcelable
            // overload of putExtra.
            intent.putExtra(Discussion::class.java.toString(), discussion as Parcelable)
            context.startActivity(intent)
        }
    }
}
