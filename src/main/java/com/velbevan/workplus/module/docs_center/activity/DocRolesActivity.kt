/*
 * Hosts a single roles page, passing the launch extras through unchanged as its arguments; the
 * extras are stored before super.onCreate so they are there when the page is created.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.assistant.DocRolesFragment

class DocRolesActivity : SingleFragmentActivity() {

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        val docRolesFragment = DocRolesFragment()
        docRolesFragment.arguments = bundle
        return docRolesFragment
    }
}
