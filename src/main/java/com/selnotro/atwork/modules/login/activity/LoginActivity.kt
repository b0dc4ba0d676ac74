/*
 * Hosts LoginFragment, handing it the starting intent's extras as its arguments, so the username
 * from getLoginIntent, or the extras set by a subclass's intent, reach the fragment.
 */
package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.login.fragment.LoginFragment

/**
 * Account and password login.
 */
open class LoginActivity : BasicLoginActivity() {

    companion object {

        /**
         * Clears the task, so the login screen is the only one left (logout, kick-offline).
         */
        @JvmStatic
        @JvmOverloads
        fun getLoginIntent(context: Context?, username: String? = null): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(LoginFragment.DATA_USERNAME, username)
            // CLEAR_TASK takes effect only together with NEW_TASK, and NEW_TASK also lets a
            // non-activity context start the screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    override fun createFragment(): Fragment? {
        val fragment = LoginFragment()
        // The same extras bundle that the intent carried; with no extras the fragment gets no
        // arguments.
        fragment.arguments = intent.extras
        return fragment
    }
}
