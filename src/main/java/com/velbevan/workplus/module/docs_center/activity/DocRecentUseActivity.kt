/*
 * Hosts a single RecentDocsFragment created with the argument 0, with no arguments bundle set.
 */
package com.velbevan.workplus.module.docs_center.activity

import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.protal.RecentDocsFragment

class DocRecentUseActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return RecentDocsFragment(0)
    }
}
