/*
 * Starts group management for one discussion, passing only its id. The intent's extras are
 * forwarded unchanged as the fragment's arguments, where the fragment finds the id under
 * DATA_DISCUSSION.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.modules.discussion.fragment.DiscussionManagerFragmentV2

/**
 * Hosts DiscussionManagerFragmentV2 (group management) of one discussion; the id travels as DATA_DISCUSSION.
 */
class DiscussionManagerActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionManagerFragmentV2().apply { arguments = intent.extras }
    }

    companion object {
        /**
         * Public so the fragment can read the id with the same key.
         */
        const val DATA_DISCUSSION = "DATA_DISCUSSION"

        @JvmStatic
        fun startActivity(context: Context, discussion: Discussion) {
            val intent = Intent(context, DiscussionManagerActivity::class.java)
            // Only the id string travels here, unlike the sibling hosts in this package that pass
            // the whole Discussion parcel.
            intent.putExtra(DATA_DISCUSSION, discussion.mDiscussionId)
            context.startActivity(intent)
        }
    }
}
