/*
 * Shows the template identity screen for a discussion. A static helper empties the discussion's
 * member lists before packing it into the intent under the Discussion class-name key.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.discussion.fragment.DiscussionTemplateIdentityFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DiscussionTemplateIdentityActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return DiscussionTemplateIdentityFragment()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, discussion: Discussion) {
            val intent = Intent(context, DiscussionTemplateIdentityActivity::class.java)
            // The lists are cleared on the caller's own Discussion object, so the caller sees them
            // emptied after this call. The parcel then carries empty member lists.
            discussion.mMemberContactList.clear()
            discussion.mMemberList.clear()
            intent.putExtra(Discussion::class.java.toString(), discussion as android.os.Parcelable)
            context.startActivity(intent)
        }
    }
}
