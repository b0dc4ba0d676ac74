/*
 * Login screen that reuses BasicLoginActivity and only supplies a new SzientLoginFragment as its
 * content.
 */
package com.selnotro.atwork.modules.login.activity

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.login.fragment.SzientLoginFragment

class SzientLoginActivity : BasicLoginActivity(){

    companion object {}

    override fun createFragment(): Fragment? {
        return SzientLoginFragment()
    }
}
