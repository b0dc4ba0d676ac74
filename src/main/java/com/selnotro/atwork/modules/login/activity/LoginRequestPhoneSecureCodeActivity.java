/*
 * Hosts the phone secure-code login screen as a single-fragment activity, creating a new
 * LoginRequestPhoneSecureCodeFragment whenever the base class requests one.
 */
package com.selnotro.atwork.modules.login.activity;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.login.fragment.LoginRequestPhoneSecureCodeFragment;
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity;

public class LoginRequestPhoneSecureCodeActivity extends NoFilterSingleFragmentActivity{


    @Override
    protected Fragment createFragment() {
        return new LoginRequestPhoneSecureCodeFragment();
    }
}
