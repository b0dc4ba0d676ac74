/*
 * Hosts the app store home screen: SingleFragmentActivity shows whatever createFragment returns,
 * here an AppStoreMainFragment.
 */
package com.selnotro.atwork.modules.appstore.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.appstore.ui.fragment.AppStoreMainFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The app store: the organisation's apps by category, to install or remove.
 */
class AppStoreMainActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            // The intent carries no extras, so the screen needs none.
            context.startActivity(Intent(context, AppStoreMainActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        // A new fragment each call, with no arguments set.
        return AppStoreMainFragment()
    }
}
