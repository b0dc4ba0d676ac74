/*
 * Opens the screen that hosts LiteBindScanFragment, carrying a LiteBindConfig as a parcelable
 * extra that the fragment receives in its arguments.
 */
package com.selnotro.atwork.modules.lite.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.lite.fragment.LiteBindScanFragment
import com.selnotro.atwork.modules.lite.module.LiteBindConfig
import com.selnotro.atwork.support.SingleFragmentActivity

class LiteBindScanActivity: SingleFragmentActivity() {

    companion object {
        fun getIntent(context: Context, liteBindConfig: LiteBindConfig) =
            Intent(context, LiteBindScanActivity::class.java).apply {
                // The key is the class's toString(), such as "class
                // com.selnotro.atwork.modules.lite.module.LiteBindConfig". LiteBindScanFragment
                // reads the config back with the same key.
                putExtra(LiteBindConfig::class.java.toString(), liteBindConfig)
            }
    }

    override fun createFragment(): Fragment = LiteBindScanFragment().apply { arguments = intent.extras }

    override fun needLoginStatus() = false

}
