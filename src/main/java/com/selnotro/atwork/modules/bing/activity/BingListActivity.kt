/*
 * Shows the same BingMainFragment as BingMainActivity. Unlike it, this screen is reached through
 * an intent that carries an unread flag.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingMainFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The bing list, shown by the same screen as the bing home.
 */
class BingListActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return BingMainFragment()
    }

    companion object {
        /**
         * Key of the Boolean extra that getIntent puts on the intent.
         */
        const val DATA_HAS_UNREAD = "DATA_HAS_UNREAD"

        @JvmStatic
        fun getIntent(context: Context, hasUnread: Boolean): Intent {
            // Returns the intent without starting it, so the caller decides how and when to start
            // it.
            return Intent(context, BingListActivity::class.java).putExtra(DATA_HAS_UNREAD, hasUnread)
        }
    }
}
