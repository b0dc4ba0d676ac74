/*
 * Hosts the developer options screen as a single-fragment activity showing a DevSettingFragment;
 * callers open it through the static starter, which passes no extras.
 */
package com.selnotro.atwork.modules.dev.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.dev.fragment.DevSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DevSettingActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun startSetupDevSetting(context: Context) {
            context.startActivity(Intent(context, DevSettingActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        // A fresh fragment is returned each time the base class asks for one.
        return DevSettingFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
