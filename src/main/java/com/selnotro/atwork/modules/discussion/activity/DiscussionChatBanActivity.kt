/*
 * Starts the speaking-permission screen with only the discussion id. The intent's extras are
 * forwarded as the fragment's arguments under the same "discussionId" key.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.modules.discussion.fragment.DiscussionChatBanFragment

/**
 * Hosts DiscussionChatBanFragment: who may speak in the discussion.
 */
class DiscussionChatBanActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // Arguments are the launch extras unchanged.
        return DiscussionChatBanFragment().apply { arguments = intent.extras }
    }

    companion object {
        fun startActivity(context: Context, discussionId: String) {
            val intent = Intent(context, DiscussionChatBanActivity::class.java)
            // The fragment gets only this id, not a Discussion object.
            intent.putExtra("discussionId", discussionId)
            context.startActivity(intent)
        }
    }
}
