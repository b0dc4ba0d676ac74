/*
 * Hosts SearchChatByCalendarFragment for one chat session. startActivity stores the session id
 * under INTENT_SESSION_ID, and the activity hands its whole extras bundle to the fragment as
 * arguments.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.chat.fragment.SearchChatByCalendarFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 会话日历搜索Activity
 */
class SearchChatByCalendarActivity: SingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bundle is stored before super.onCreate so that it is already set if createFragment
        // runs during the base class's onCreate.
        this.bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        return SearchChatByCalendarFragment().apply {
            arguments = this@SearchChatByCalendarActivity.bundle
        }
    }

    companion object {
        fun startActivity(context: Context, sessionId: String) {
            val bundle = Bundle().apply {
                putString("INTENT_SESSION_ID", sessionId)
            }
            Intent(context, SearchChatByCalendarActivity::class.java).apply {
                putExtras(bundle)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
