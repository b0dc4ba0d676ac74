/*
 * Plain SingleFragmentActivity that shows BiometricAuthenticationGroupSettingFragment, started
 * with no extras.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationGroupSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricAuthenticationGroupSettingActivity : SingleFragmentActivity() {

    companion object {

        fun startSetupBiometricAuthenticationGroupSettingsActivity(context: Context) {

            // Starts from the caller's context with no added flags or extras.
            context.startActivity(Intent(context, BiometricAuthenticationGroupSettingActivity::class.java))
        }

    }

    override fun createFragment(): Fragment {
        return BiometricAuthenticationGroupSettingFragment()
    }
}
