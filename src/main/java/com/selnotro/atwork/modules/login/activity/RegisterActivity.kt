/*
 * Hosts RegisterFragment as the single fragment of a SingleFragmentActivity, passing the launching
 * intent's extras on as the fragment's arguments.
 */
package com.selnotro.atwork.modules.login.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.login.fragment.RegisterFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 注册
 */
class RegisterActivity : SingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment? {
        // Extras are read here, when the fragment is created, rather than in onCreate; null extras
        // leave the fragment with null arguments.
        bundle = intent.extras
        val fragment = RegisterFragment()

        fragment.arguments = bundle
        return fragment
    }

    companion object {
        private val REGISTER_TYPE = "REGISTER_TYPE"
    }
}
