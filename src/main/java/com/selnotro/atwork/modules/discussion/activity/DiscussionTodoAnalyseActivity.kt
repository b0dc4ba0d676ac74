package com.selnotro.atwork.modules.discussion.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.discussion.fragment.DiscussionTodoAnalyseFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DiscussionTodoAnalyseActivity : SingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are captured before super.onCreate because the single-fragment base may call
        // createFragment during it, and bundle must already be set.
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        return DiscussionTodoAnalyseFragment().apply {
            arguments = bundle
        }
    }

    companion object {
        fun startActivity(context: Context, discussionId: String, todoId: String) {
            val intent = Intent(context, DiscussionTodoAnalyseActivity::class.java)
            intent.putExtra("DISCUSSION_ID", discussionId)
            intent.putExtra("TODO_ID", todoId)
            context.startActivity(intent)
        }
    }
}
