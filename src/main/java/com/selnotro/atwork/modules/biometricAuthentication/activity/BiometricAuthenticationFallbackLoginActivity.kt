/*
 * Hosts BiometricAuthenticationFallbackLoginFragment in a NoFilterSingleFragmentActivity and lets
 * that fragment decide what the back key does. There are two companion launchers, and one also
 * puts a class under "action_route_class".
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationFallbackLoginFragment
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity

class BiometricAuthenticationFallbackLoginActivity : NoFilterSingleFragmentActivity() {

    companion object {

        fun routeBiometricAuthenticationFallbackLogin(context: Context) {
            val intent = Intent(context, BiometricAuthenticationFallbackLoginActivity::class.java)

            context.startActivity(intent)
        }


        @JvmStatic
        fun routeBiometricAuthenticationFallbackLogin(context: Context, routeClass: Class<*>) {
            val intent = Intent(context, BiometricAuthenticationFallbackLoginActivity::class.java)
            intent.putExtra("action_route_class", routeClass)

            context.startActivity(intent)
        }
    }

    private var fallbackLoginFragment: BiometricAuthenticationFallbackLoginFragment? = null


    override fun createFragment(): BiometricAuthenticationFallbackLoginFragment {
        return BiometricAuthenticationFallbackLoginFragment().apply {
            // Keeps a reference when the base class asks for the fragment, so that onKeyDown can
            // forward back presses to it.
            this@BiometricAuthenticationFallbackLoginActivity.fallbackLoginFragment = this
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The fragment's Boolean is returned as is; default key handling is used only if no
            // fragment has been created yet.
            return fallbackLoginFragment?.onBackPressed() ?: super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }
}
