/*
 * Hosts the launcher icon choice as a single-fragment screen. Callers build the intent with
 * getIntent, which carries no extras, and createFragment returns a new AppIconSettingFragment each
 * time it is called.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.ui.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.androidLauncherIcon.ui.fragment.AppIconSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The launcher icon choice, opened from the "me" tab.
 */
class AppIconSettingActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, AppIconSettingActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return AppIconSettingFragment()
    }
}
