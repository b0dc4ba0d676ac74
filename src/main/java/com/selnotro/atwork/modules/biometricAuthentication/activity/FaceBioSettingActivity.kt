/*
 * Started for result with request code 1 from an Activity, with a Boolean flag under
 * "INTENT_REQUEST_FACE_BIO_CONFIG". The intent extras become FaceBioSettingFragment's arguments,
 * and every result the activity receives is passed on to that fragment.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.FaceBioSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class FaceBioSettingActivity: SingleFragmentActivity() {

    /**
     * Assigned only in createFragment; onActivityResult needs that call to have happened first, or
     * the lateinit read throws.
     */
    private lateinit var fragment: FaceBioSettingFragment

    companion object {

        @JvmStatic
        @JvmOverloads
        fun startFaceBioSettingActivity(context: Activity, requestFaceBioConfig: Boolean = false) {
            val intent = Intent(context, FaceBioSettingActivity::class.java)
            intent.putExtra("INTENT_REQUEST_FACE_BIO_CONFIG", requestFaceBioConfig)

            context.startActivityForResult(intent, 1)
        }


    }

    override fun createFragment(): Fragment {
        fragment = FaceBioSettingFragment().apply {
            arguments = intent.extras
        }

        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Each result delivered to the activity is passed on to the fragment, whatever its request
        // code.
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
