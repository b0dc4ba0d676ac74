/*
 * Hosts the API settings screen as a single-fragment activity whose only content is an
 * ApiSettingFragment, opened through the static starter below.
 */
package com.selnotro.atwork.modules.dev.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.dev.fragment.ApiSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class ApiSettingActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun startSetupApiSetting(context: Context) {
            // Builds an explicit intent with no extras, so callers pass nothing but a Context.
            context.startActivity(Intent(context, ApiSettingActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        return ApiSettingFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun needLoginStatus(): Boolean {
        // Answers false to the base class's login-status query for this screen.
        return false
    }
}
