/*
 * Opens the discussion note screen by building an intent with mode, creator, note, discussion id
 * and optional message id, then handing the launch to the given ResultApi. The shorter
 * startActivity overload forwards to the full one with a null message id.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.discussion.fragment.DiscussionNoteFragment
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.support.ResultApi
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.model.discussion.DiscussionNote

class DiscussionNoteActivity : SingleFragmentActivity() {
    private var bundle: Bundle? = null

    override fun createFragment(): Fragment {
        return DiscussionNoteFragment().apply {
            arguments = bundle
        }
    }

    companion object {
        /**
         * The extra keys are plain string literals that the receiving side must match exactly. A
         * null creator or note is still written under its key.
         */
        fun startActivity(context: Context, resultApi: ResultApi<BaseActivity>, mode: Int, messageId: String? = null,
                          discussionId: String, creator: User?, note: DiscussionNote?) {
            val intent = Intent(context, DiscussionNoteActivity::class.java)
            intent.putExtra("DISCUSSION_NOTE_MODE", mode)
            // The nullable Parcelable cast picks the Parcelable putExtra overload even when
            // creator is null.
            intent.putExtra("DISCUSSION_NOTE_CREATOR", creator as android.os.Parcelable?)
            intent.putExtra("DISCUSSION_NOTE_DATA", note)
            intent.putExtra("INTENT_KEY_DISCUSSION_ID", discussionId)
            intent.putExtra("INTENT_KEY_MESSAGE_ID", messageId)

            // Context only serves to build the intent. The actual launch goes through resultApi
            // rather than context.startActivity.
            resultApi.starActivity(intent)
        }

        fun startActivity(context: Context, resultApi: ResultApi<BaseActivity>, mode: Int, discussionId: String, creator: User?, note: DiscussionNote?) {
            startActivity(context, resultApi, mode, null, discussionId, creator, note)
        }
    }
}
