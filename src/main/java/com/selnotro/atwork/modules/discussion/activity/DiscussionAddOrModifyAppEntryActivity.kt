/*
 * Builds the launch intent with the discussion and, when editing, the entry to change.
 * createFragment passes the intent's extras unchanged as the fragment's arguments, so the fragment
 * reads the same keys the launcher wrote.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.modules.discussion.fragment.DiscussionAddOrModifyAppEntryFragment

/**
 * Hosts DiscussionAddOrModifyAppEntryFragment: adds an app entry, or edits chatDetailFeature when given.
 */
class DiscussionAddOrModifyAppEntryActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionAddOrModifyAppEntryFragment().apply { arguments = intent.extras }
    }

    companion object {
        fun startActivity(context: Context, discussion: Discussion, chatDetailFeature: ChatDetailFeature?) {
            val intent = Intent(context, DiscussionAddOrModifyAppEntryActivity::class.java)
            // Keyed by the Class object's toString() text. The cast to Parcelable selects the
            // Parcelable overload of putExtra.
            intent.putExtra(Discussion::class.java.toString(), discussion as Parcelable)
            // A null entry adds no extra at all, so the key is simply absent.
            chatDetailFeature?.let { intent.putExtra(ChatDetailFeature::class.java.toString(), it) }
            context.startActivity(intent)
        }
    }
}
