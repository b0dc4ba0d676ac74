package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.modules.login.fragment.LoginFragment

/**
 * Password login for the user who signed in last on this device: the account is not typed again.
 */
class LoginWithAccountActivity : LoginActivity() {

    companion object {

        @JvmStatic
        fun getIntent(context: Context?, faceBioEnabled: Boolean): Intent {
            val intent = Intent(context, LoginWithAccountActivity::class.java)
            intent.putExtra(LoginFragment.DATA_PRE_LOGIN_USER, true)
            intent.putExtra(LoginFragment.DATA_FACE_BIO_ENABLED, faceBioEnabled)
            return intent
        }
    }
}
