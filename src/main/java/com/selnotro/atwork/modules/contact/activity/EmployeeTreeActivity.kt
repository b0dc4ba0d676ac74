package com.selnotro.atwork.modules.contact.activity

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.contact.fragment.EmployeeTreeFragmentV2
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The department and employee tree of one organization (passed under DATA_ORG).
 */
class EmployeeTreeActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return EmployeeTreeFragmentV2().apply { arguments = intent.extras }
    }

    companion object {
        const val DATA_ORG = "DATA_ORG"
    }
}
