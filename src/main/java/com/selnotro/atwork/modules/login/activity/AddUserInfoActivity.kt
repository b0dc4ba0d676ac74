/*
 * Hosts AddUserInfoFragment inside a NoFilterSingleFragmentActivity, forwarding the launching
 * intent's extras unchanged as the fragment's arguments.
 */
package com.selnotro.atwork.modules.login.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.login.fragment.AddUserInfoFragment
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity

/**
 * 添加个人信息
 */
class AddUserInfoActivity : NoFilterSingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {

        // Extras are read when the fragment is built rather than in onCreate; if the intent
        // carries none, the fragment gets null arguments.
        bundle = intent.extras
        val fragment = AddUserInfoFragment()

        fragment.arguments = bundle
        return fragment
    }


    companion object {

        val ADD_COMPANY_INFO = "ADD_COMPANY_INFO"
    }
}
