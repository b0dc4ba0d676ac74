/*
 * Hosts LoginDeviceAuthFragment as a single-fragment screen used during login. It opts out of
 * needing a login status and reports that it is in the login flow. Callers build its intent
 * through getIntent, which puts the LoginDeviceNeedAuthResult into the extras.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.auth.LoginDeviceNeedAuthResult
import com.selnotro.atwork.modules.device.fragment.LoginDeviceAuthFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceAuthActivity : SingleFragmentActivity() {

    override fun needLoginStatus(): Boolean {
        return false
    }

    override fun isInLoginFlow(): Boolean {
        return true
    }

    override fun createFragment(): Fragment {
        return LoginDeviceAuthFragment()
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context, loginDeviceNeedAuthResult: LoginDeviceNeedAuthResult): Intent {
            return Intent(context, LoginDeviceAuthActivity::class.java).apply {
                // Whatever reads the result back must use this exact key string.
                putExtra("DATA_LOGIN_DEVICE_NEED_AUTH_RESULT", loginDeviceNeedAuthResult)
            }
        }
    }

}
