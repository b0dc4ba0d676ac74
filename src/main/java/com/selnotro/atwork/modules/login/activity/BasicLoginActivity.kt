package com.selnotro.atwork.modules.login.activity

import com.selnotro.atwork.support.NoFilterSingleFragmentActivity

/**
 * Base of the login screens: they open without a logged-in user and count as part of the login
 * flow. W6sApplication.exitAll only finishes such a screen instead of routing through MainActivity.
 */
abstract class BasicLoginActivity : NoFilterSingleFragmentActivity() {

    override fun needLoginStatus(): Boolean {
        return false
    }

    override fun isInLoginFlow(): Boolean {
        return true
    }
}
