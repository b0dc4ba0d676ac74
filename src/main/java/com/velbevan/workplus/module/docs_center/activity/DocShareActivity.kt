/*
 * Hosts the document share page and passes the launch extras through as its arguments, storing
 * them before super.onCreate so they exist by the time the page is created; the companion object
 * has no members.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.share.DocShareFragment

class DocShareActivity : SingleFragmentActivity() {

    private var bundle : Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        val docShareFragment = DocShareFragment()
        docShareFragment.arguments = bundle
        return docShareFragment
    }

    companion object{
    }
}
