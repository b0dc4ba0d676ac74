/*
 * Started for result with request code 32 from an Activity, with no extras, to host
 * FaceBioValidPasswordFragment. Every result the activity receives is passed on to that fragment.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.FaceBioValidPasswordFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class FaceBioValidPasswordActivity: SingleFragmentActivity() {

    /**
     * Set in createFragment; onActivityResult depends on that call having already run.
     */
    private lateinit var fragment: FaceBioValidPasswordFragment


    companion object {

        fun startFaceBioSettingActivity(context: Activity) {

            context.startActivityForResult(Intent(context, FaceBioValidPasswordActivity::class.java), 32)
        }

    }

    override fun createFragment(): Fragment {
        fragment = FaceBioValidPasswordFragment()

        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Passes on each result to the fragment, whatever its request code, after the base
        // handling.
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
