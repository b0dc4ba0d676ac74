/*
 * Shows a BotListFragment as the screen's only fragment and offers a launcher for it. The launcher
 * packs the conversation context and the owner-or-admin flag into intent extras. Whatever reads
 * them must use the same key strings used here.
 */
package com.selnotro.atwork.modules.bot.ui.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.modules.bot.ui.fragment.BotListFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BotListActivity : SingleFragmentActivity(){

    override fun createFragment(): Fragment {
        return BotListFragment()
    }

    companion object {
        fun startActivity(
            context: Context,
            conversationContext: SourceContext,
            ownerOrAdmin: Boolean
        ) {
            val intent = Intent(context, BotListActivity::class.java)
            // Any reader of this flag must use this exact key string.
            intent.putExtra("DATA_OWNER_OR_ADMIN", ownerOrAdmin)
            // The key is the Class toString, e.g. "class
            // com.selnotro.atwork.infrastructure.model.SourceContext", not the bare class name.
            intent.putExtra(SourceContext::class.java.toString(), conversationContext)
            context.startActivity(intent)
        }
    }
}
