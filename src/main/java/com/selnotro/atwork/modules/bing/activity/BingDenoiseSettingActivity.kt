/*
 * Hosts the bing denoise settings: SingleFragmentActivity shows the fragment from createFragment,
 * a BingDenoiseSettingFragment.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.bing.fragment.BingDenoiseSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Bing notification (denoise) settings.
 */
class BingDenoiseSettingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // A new instance each call, with no arguments set.
        return BingDenoiseSettingFragment()
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // The intent carries no extras.
            context.startActivity(Intent(context, BingDenoiseSettingActivity::class.java))
        }
    }
}
