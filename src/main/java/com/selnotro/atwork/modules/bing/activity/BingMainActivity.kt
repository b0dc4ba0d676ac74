/*
 * Hosts the bing home: SingleFragmentActivity shows the BingMainFragment that createFragment
 * returns.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingMainFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Bing (urgent notice) home: the bing lists by tab.
 */
class BingMainActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // A new fragment each call, with no arguments set.
        return BingMainFragment()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // The intent carries no extras, unlike BingListActivity's.
            context.startActivity(Intent(context, BingMainActivity::class.java))
        }
    }
}
