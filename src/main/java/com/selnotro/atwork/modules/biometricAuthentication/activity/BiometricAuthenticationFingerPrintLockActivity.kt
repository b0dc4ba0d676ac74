/*
 * Full-screen activity that shows BiometricAuthenticationFingerPrintLockFragment. It sets
 * finishChainTag to "TAG_BIO_AUTH_ACTION" once the base onCreate has run, and sends back key
 * presses to the fragment before the default handling.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricAuthenticationFingerPrintLockFragment
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity

class BiometricAuthenticationFingerPrintLockActivity : NoFilterSingleFragmentActivity() {

    private var biometricAuthenticationFingerPrintLockFragment: BiometricAuthenticationFingerPrintLockFragment? = null

    companion object {

        fun routeBiometricAuthenticationFingerPrintLock(context: Context) {
            val intent = Intent(context, BiometricAuthenticationFingerPrintLockActivity::class.java)

            context.startActivity(intent)
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is assigned after super.onCreate returns, so during the base class's own onCreate
        // the field still holds its earlier value.
        finishChainTag = "TAG_BIO_AUTH_ACTION"
    }

    override fun createFragment(): Fragment {
        return BiometricAuthenticationFingerPrintLockFragment().apply {
            // The stored reference is what onKeyDown uses to reach the fragment.
            this@BiometricAuthenticationFingerPrintLockActivity.biometricAuthenticationFingerPrintLockFragment = this
        }
    }

    override fun changeStatusBar() {
        // Uses the shared full-screen status bar helper with true, while BiometricCameraActivity
        // passes false.
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back presses go to the fragment first, and its answer is returned; default handling
            // is used only while no fragment exists.
            return biometricAuthenticationFingerPrintLockFragment?.onBackPressed() ?: super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

}
