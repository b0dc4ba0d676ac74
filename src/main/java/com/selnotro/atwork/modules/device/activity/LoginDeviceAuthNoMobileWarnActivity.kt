/*
 * Hosts LoginDeviceAuthNoMobileWarnFragment as a single-fragment screen inside the login flow that
 * does not need a login status. Its intent carries no extras.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.device.fragment.LoginDeviceAuthNoMobileWarnFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceAuthNoMobileWarnActivity : SingleFragmentActivity() {

    override fun needLoginStatus(): Boolean {
        return false
    }

    override fun isInLoginFlow(): Boolean {
        return true
    }

    override fun createFragment(): Fragment {
        return LoginDeviceAuthNoMobileWarnFragment()
    }


    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, LoginDeviceAuthNoMobileWarnActivity::class.java)
        }
    }

}
