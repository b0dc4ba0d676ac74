/*
 * Hosts LoginDeviceDetailFragment as a single-fragment screen. Callers get its intent from
 * getIntent, which attaches the chosen LoginDeviceInfo.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.selnotro.atwork.modules.device.fragment.LoginDeviceDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceDetailActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return LoginDeviceDetailFragment()
    }


    companion object {

        fun getIntent(context: Context, loginDeviceInfo: LoginDeviceInfo): Intent {
            return Intent(context, LoginDeviceDetailActivity::class.java).apply {
                // LoginDeviceModifyInfoActivity uses the same key, so either screen's intent
                // carries the device under one name.
                putExtra("DATA_LOGIN_DEVICE_DETAIL", loginDeviceInfo)
            }
        }

    }
}
