/*
 * Single-fragment screen for BiometricAuthenticationProtectSettingFragment, launched with no
 * extras. Both overrides return false and so turn off, for this screen, the base-class hooks
 * shouldCheckBioAuthSetting and shouldInterceptBioAuthAndSighFlow.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationProtectSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricAuthenticationProtectSettingActivity : SingleFragmentActivity() {

    companion object {
        fun startBiometricAuthenticationProtectActivity(context: Context) {
            val intent = Intent(context, BiometricAuthenticationProtectSettingActivity::class.java)


            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return BiometricAuthenticationProtectSettingFragment()
    }

    /**
     * Returns false in all cases, so this screen opts out of the base-class bio-auth setting
     * check.
     */
    override fun shouldCheckBioAuthSetting(): Boolean {
        return false
    }

    /**
     * Also false, so the base-class interception flow is turned off for this screen.
     */
    override fun shouldInterceptBioAuthAndSighFlow(): Boolean {
        return false
    }
}
