/*
 * Hosts AddCompanyFragment as the activity's single fragment, passing the launching intent's
 * extras on as the fragment's arguments.
 */
package com.selnotro.atwork.modules.login.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.login.fragment.AddCompanyFragment
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity

/**
 * 添加公司
 */
class AddCompanyActivity : NoFilterSingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        // If the intent has no extras, the fragment gets null arguments.
        bundle = intent.extras
        val fragment = AddCompanyFragment()

        fragment.arguments = bundle
        return fragment
    }

}
