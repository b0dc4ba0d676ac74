/*
 * Opens the app store search: SingleFragmentActivity shows the fragment that createFragment
 * returns, here an AppSearchFragment.
 */
package com.selnotro.atwork.modules.appstore.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.appstore.ui.fragment.AppSearchFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Search in the app store.
 */
class AppSearchActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // No extras are put on the intent.
            context.startActivity(Intent(context, AppSearchActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        // A new fragment on each call, with no arguments set.
        return AppSearchFragment()
    }
}
