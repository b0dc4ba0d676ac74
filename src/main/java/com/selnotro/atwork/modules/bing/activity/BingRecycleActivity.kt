/*
 * Hosts the deleted-bings screen: SingleFragmentActivity shows the BingRecycleFragment that
 * createFragment returns.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingRecycleFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Deleted bings, which can be restored or emptied.
 */
class BingRecycleActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // A new fragment each call, with no arguments set.
        return BingRecycleFragment()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // The intent carries no extras.
            context.startActivity(Intent(context, BingRecycleActivity::class.java))
        }
    }
}
