package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.DarkModeSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The dark mode setting (follow the system, light or dark), opened from the "me" tab.
 */
class DarkModeSettingActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, DarkModeSettingActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return DarkModeSettingFragment()
    }
}
