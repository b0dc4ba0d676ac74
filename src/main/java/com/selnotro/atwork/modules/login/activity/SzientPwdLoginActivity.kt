/*
 * Hosts a LoginFragment without arguments, so no username is prefilled and no remembered account
 * is used; back therefore sends the task to the background.
 */
package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.login.fragment.LoginFragment

/**
 * Legal person login of the Szient entry screen: account and password.
 */
class SzientPwdLoginActivity : BasicLoginActivity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SzientPwdLoginActivity::class.java))
        }
    }

    override fun createFragment(): Fragment {
        return LoginFragment()
    }
}
