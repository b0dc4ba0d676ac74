/*
 * Camera screen started for result from a Fragment, so the result goes back to that fragment's
 * onActivityResult with the caller's requestCode. The Int "mode" extra reaches
 * BiometricCameraFragment as its arguments.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricCameraFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricCameraActivity : SingleFragmentActivity() {

    companion object {

        fun startActivityForResult(fragment: Fragment, requestCode: Int, mode: Int) {
            // fragment.activity is used as the context, so the fragment must be attached when this
            // is called.
            val intent = Intent(fragment.activity, BiometricCameraActivity::class.java)
            intent.putExtra("mode", mode)

            fragment.startActivityForResult(intent, requestCode)
        }
    }

    override fun createFragment(): Fragment {
        return BiometricCameraFragment().apply {
            // The whole extras bundle becomes the fragment's arguments, so the fragment reads
            // "mode" there.
            this.arguments = intent.extras
        }
    }

    override fun changeStatusBar() {
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, false)
    }
}
