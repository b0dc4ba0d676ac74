/*
 * Hosts a DiscussionMemberSelectOrBotFragment and keeps a reference to it so that activity results
 * reach it. getIntent builds the launch intent with the bot list and a control action as extras.
 */
package com.selnotro.atwork.modules.bot.ui.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.bot.ui.fragment.DiscussionMemberSelectOrBotFragment
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.support.SingleFragmentActivity

class DiscussionMemberSelectOrBotActivity : SingleFragmentActivity() {

    private var fragment: DiscussionMemberSelectOrBotFragment? = null

    override fun createFragment(): Fragment {
        fragment = DiscussionMemberSelectOrBotFragment()
        // The cast cannot fail, because the field was just assigned a new fragment.
        return fragment as DiscussionMemberSelectOrBotFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The field stays null until createFragment runs, and in that case the forward is skipped.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        @JvmStatic
        fun getIntent(
            context: Context,
            botData: List<Bot>,
            discussionMemberSelectControlAction: DiscussionMemberSelectControlAction
        ): Intent {
            val intent = Intent()
            // The list is copied into an ArrayList because List has no putExtra overload, while
            // ArrayList matches the Serializable one.
            intent.putExtra("DATA_BOT_LIST", ArrayList(botData))
            intent.putExtra("DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION", discussionMemberSelectControlAction)
            intent.setClass(context, DiscussionMemberSelectOrBotActivity::class.java)
            return intent
        }
    }

}
