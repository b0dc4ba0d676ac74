/*
 * Hosts PwdModifyFragment as the one fragment of this screen; getIntent builds a plain intent,
 * with no extras or flags, for the caller to start.
 */
package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.PwdModifyFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Changing the signed-in user's password (the account and security setting MODIFY_PWD).
 */
class PwdModifyActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, PwdModifyActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return PwdModifyFragment()
    }
}
