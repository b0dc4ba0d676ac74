/*
 * Single-fragment screen for BiometricAuthenticationSettingsFragment. It is launched with an Int
 * mode and opts out of the same two base-class bio-auth hooks as the protect setting screen.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationSettingsFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricAuthenticationSettingsActivity: SingleFragmentActivity() {

    companion object {

        /**
         * mode defaults to 0 and is always written under "INTENT_DATA_MODE". createFragment does
         * not copy the extras into fragment arguments, so the value stays on the activity's
         * intent.
         */
        fun startSetupBiometricAuthenticationSettingsActivity(context: Context, mode: Int = 0) {
            val intent = Intent(context, BiometricAuthenticationSettingsActivity::class.java)
            intent.putExtra("INTENT_DATA_MODE", mode)


            context.startActivity(intent)
        }
    }

    override fun createFragment(): Fragment {
        return BiometricAuthenticationSettingsFragment()
    }

    /**
     * Returning false turns off the base-class bio-auth setting check for this screen.
     */
    override fun shouldCheckBioAuthSetting(): Boolean {
        return false
    }

    override fun shouldInterceptBioAuthAndSighFlow(): Boolean {
        return false
    }
}
