/*
 * Hosts the role views page with the launch extras as its arguments and lets that page handle back
 * first.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.assistant.DocRoleViewsFragment

class DocRoleViewsActivity : SingleFragmentActivity() {

    private lateinit var docRoleViewsFragment: DocRoleViewsFragment

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        docRoleViewsFragment = DocRoleViewsFragment()
        docRoleViewsFragment.arguments = bundle
        return docRoleViewsFragment
    }

    /**
     * docRoleViewsFragment must already be created here; the page's own back handling runs before
     * the default closes the screen.
     */
    override fun onBackPressed() {
        docRoleViewsFragment.onBackPress()
        super.onBackPressed()
    }
}
