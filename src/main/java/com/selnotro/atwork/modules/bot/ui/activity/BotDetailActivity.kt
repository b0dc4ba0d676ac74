/*
 * Hosts a BotDetailFragment as the screen's single fragment, supplied through the base class's
 * createFragment hook.
 */
package com.selnotro.atwork.modules.bot.ui.activity

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bot.ui.fragment.BotDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BotDetailActivity: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return BotDetailFragment()
    }

    companion object
}
