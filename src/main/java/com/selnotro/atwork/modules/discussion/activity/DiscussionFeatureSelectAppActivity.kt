/*
 * Launched for a result from a fragment with the discussion, the entry being edited if any, and an
 * optional org code. The extras become the fragment's arguments unchanged, and the pick returns to
 * the launching fragment's onActivityResult under the given request code.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.modules.discussion.fragment.DiscussionFeatureSelectAppFragment

/**
 * Hosts DiscussionFeatureSelectAppFragment: picks an app of the organisation as an entry; the pick comes back as the result.
 */
class DiscussionFeatureSelectAppActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return DiscussionFeatureSelectAppFragment().apply { arguments = intent.extras }
    }

    companion object {
        fun startActivityForResult(fragment: Fragment, discussion: Discussion, chatDetailFeature: ChatDetailFeature?, orgCode: String?, requestCode: Int) {
            val intent = Intent(fragment.requireContext(), DiscussionFeatureSelectAppActivity::class.java)
            intent.putExtra(Discussion::class.java.toString(), discussion as Parcelable)
            // With no entry to edit, the key is simply absent.
            chatDetailFeature?.let { intent.putExtra(ChatDetailFeature::class.java.toString(), it) }
            // A null org code adds no "org_code_context" extra, leaving the fragment without one.
            orgCode?.let { intent.putExtra("org_code_context", it) }
            // Started through the fragment so the fragment itself receives the result.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
