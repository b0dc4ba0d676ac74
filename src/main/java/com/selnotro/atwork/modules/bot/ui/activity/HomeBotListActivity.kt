/*
 * Hosts HomeBotListFragment as the only content of a SingleFragmentActivity.
 */
package com.selnotro.atwork.modules.bot.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.bot.ui.fragment.HomeBotListFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/** The bots of the user's organisations (from the main screen's "+" menu). */
class HomeBotListActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = HomeBotListFragment()

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // No extras are added, so the fragment starts from its own defaults.
            context.startActivity(Intent(context, HomeBotListActivity::class.java))
        }
    }
}
