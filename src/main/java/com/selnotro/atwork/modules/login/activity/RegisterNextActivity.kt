/*
 * Hosts RegisterNextFragment as the single fragment of a SingleFragmentActivity, forwarding the
 * launching intent's extras as its arguments.
 */
package com.selnotro.atwork.modules.login.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.login.fragment.RegisterNextFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 注册下一步
 */
class RegisterNextActivity : SingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment? {
        // Extras are read when the fragment is created rather than in onCreate; if the intent has
        // none, the fragment receives null arguments.
        bundle = intent.extras
        val fragment = RegisterNextFragment()

        fragment.arguments = bundle
        return fragment
    }

    companion object {
        private val REGISTER_NEXT_TYPE = "REGISTER_NEXT_INFO"
    }
}
