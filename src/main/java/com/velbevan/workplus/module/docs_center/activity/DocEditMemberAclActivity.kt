/*
 * Hosts a DocEditMemberAclFragment and passes the launching intent's extras on to it as its
 * arguments.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.assistant.DocEditMemberAclFragment

class DocEditMemberAclActivity: SingleFragmentActivity() {

    private lateinit var fragment: DocEditMemberAclFragment
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate so that createFragment, which may run inside that
        // call, sees the extras.
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        fragment = DocEditMemberAclFragment()
        fragment.arguments = bundle
        return fragment
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
