/*
 * A single-fragment screen whose content is the call history fragment. getIntent builds the intent
 * that opens it.
 */
package com.selnotro.atwork.modules.voip.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.voip.fragment.VoipHistoryFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The screen of the voip call history.
 */
class VoipHistoryActivity : SingleFragmentActivity() {

    /**
     * Hands the base class a new history fragment whenever it asks for one.
     */
    override fun createFragment(): Fragment = VoipHistoryFragment()

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, VoipHistoryActivity::class.java)
    }
}
