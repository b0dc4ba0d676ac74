/*
 * Hosts a DocEditHistoryFragment and gives it the launching intent's extras unchanged as its
 * arguments. The extras are saved before super.onCreate so they are ready when the fragment is
 * created.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.share.DocEditHistoryFragment

class DocEditHistoryActivity: SingleFragmentActivity() {

    private var bundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        val fragment = DocEditHistoryFragment()
        fragment.arguments = bundle
        return fragment
    }

}
