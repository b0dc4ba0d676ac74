/*
 * Hosts the document search page with the launch extras as its arguments.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.protal.DocSearchFragment

class DocSearchActivity : SingleFragmentActivity() {

    private lateinit var bundle: Bundle
    private lateinit var fragment: DocSearchFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch intent must carry extras; with none, the non-null assertion throws before the
        // page is built.
        bundle = intent.extras!!
        super.onCreate(savedInstanceState)
    }


    override fun createFragment(): Fragment {
        fragment = DocSearchFragment()
        fragment.arguments = bundle
        return fragment
    }

}
