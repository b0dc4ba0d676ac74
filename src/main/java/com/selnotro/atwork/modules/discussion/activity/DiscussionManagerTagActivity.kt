/*
 * Hosts the discussion tag management screen as one fragment; the companion helper packs a
 * Discussion into the launching intent.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.discussion.fragment.DiscussionManagerTagFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DiscussionManagerTagActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionManagerTagFragment()
    }

    companion object {
        fun startActivity(context: Context, discussion: Discussion) {
            val intent = Intent(context, DiscussionManagerTagActivity::class.java)
            // The extra key is the Discussion class's toString() text, which the reader must
            // rebuild; the cast selects putExtra's Parcelable overload.
            intent.putExtra(Discussion::class.java.toString(), discussion as android.os.Parcelable)
            context.startActivity(intent)
        }
    }
}
