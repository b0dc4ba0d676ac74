/*
 * Hosts bing search: SingleFragmentActivity shows the BingSearchFragmentV2 that createFragment
 * returns.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingSearchFragmentV2
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Searches bings by their text.
 */
class BingSearchActivityV2 : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // A new fragment each call, with no arguments set.
        return BingSearchFragmentV2()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // The intent carries no extras.
            context.startActivity(Intent(context, BingSearchActivityV2::class.java))
        }
    }
}
