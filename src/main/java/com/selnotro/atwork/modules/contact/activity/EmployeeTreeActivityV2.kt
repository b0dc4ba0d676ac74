/*
 * Opens an employee-tree screen for one organization. startActivity puts the organization under
 * EmployeeTreeActivity's DATA_ORG key and the selection action under a literal key, and
 * createFragment hands the whole extras bundle to EmployeeTreeFragmentV2 as its arguments, so the
 * fragment reads both values from there.
 */
package com.selnotro.atwork.modules.contact.activity

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.contact.fragment.EmployeeTreeFragmentV2
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.support.SingleFragmentActivity

class EmployeeTreeActivityV2: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // If the activity was started with no extras, intent.extras is null and the fragment gets
        // null arguments.
        return EmployeeTreeFragmentV2().apply { arguments = intent.extras }
    }

    companion object {

        fun startActivity(activity: Activity, org: Organization, action: UserSelectControlAction) {

            val intent = Intent(activity, EmployeeTreeActivityV2::class.java)
            intent.putExtra(EmployeeTreeActivity.DATA_ORG, org)

            intent.putExtra("DATA_USER_SELECT_PARAMS", action)
            activity.startActivity(intent)
        }


    }
}
