/*
 * Hosts AddOrCreateOrganizationFragment as the single fragment of a SingleFragmentActivity,
 * forwarding the launching intent's extras as its arguments.
 */
package com.selnotro.atwork.modules.login.activity

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.login.fragment.AddOrCreateOrganizationFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class AddOrCreateOrganizationActivity : SingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment? {
        // Extras are read here, when the fragment is created; a null bundle leaves the fragment
        // without arguments.
        bundle = intent.extras
        val fragment = AddOrCreateOrganizationFragment()

        fragment.arguments = bundle
        return fragment
    }

    companion object
}
