/*
 * Starts the admin screen with only the discussion id as an extra. The intent's extras are
 * forwarded as the fragment's arguments, so the fragment finds the id under "discussionId".
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.modules.discussion.fragment.DiscussionAdminManagerFragment

/**
 * Hosts DiscussionAdminManagerFragment: the discussion's admins.
 */
class DiscussionAdminManagerActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // The fragment's arguments are exactly the extras written by start.
        return DiscussionAdminManagerFragment().apply { arguments = intent.extras }
    }

    companion object {
        fun start(context: Context, discussionId: String) {
            val intent = Intent(context, DiscussionAdminManagerActivity::class.java)
            // The fragment gets no Discussion object from here, only this id.
            intent.putExtra("discussionId", discussionId)
            context.startActivity(intent)
        }
    }
}
