package com.selnotro.atwork.modules.login.fragment

import android.os.Bundle

/**
 * Sign-in with a code sent to the phone: the phone-number screen of the registration in its login
 * form (RegisterNextFragment then checks the code and continues the login).
 */
class LoginRequestPhoneSecureCodeFragment : RegisterFragment() {

    init {
        arguments = Bundle().apply { putString("tag_type", RegisterNextFragment.TAG_TYPE_LOGIN) }
    }
}
