/*
 * Hosts LoginDeviceModifyInfoFragment as a single-fragment screen. getIntent attaches the
 * LoginDeviceInfo being edited to the intent.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.selnotro.atwork.modules.device.fragment.LoginDeviceModifyInfoFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceModifyInfoActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return LoginDeviceModifyInfoFragment()
    }

    companion object {

        fun getIntent(context: Context, loginDeviceInfo: LoginDeviceInfo): Intent {
            return Intent(context, LoginDeviceModifyInfoActivity::class.java).apply {
                // This is the same key that LoginDeviceDetailActivity uses for its device extra.
                putExtra("DATA_LOGIN_DEVICE_DETAIL", loginDeviceInfo)
            }
        }
    }
}
