package com.selnotro.atwork.modules.login.activity

import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.login.fragment.ReceiveVerifyCodeFragment
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity

/**
 * Help for a registration code that does not arrive (opened from the register screen).
 */
class ReceiveVerifyCodeActivity : NoFilterSingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return ReceiveVerifyCodeFragment()
    }
}
