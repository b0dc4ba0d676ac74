/*
 * Builds a DocMigrateFragment from two inputs: the organizations read from the local database, and
 * an employee lookup callback that queries through EmployeeManager. Each lookup's answer comes
 * back through the listener passed in with that request.
 */
package com.velbevan.workplus.module.docs_center.activity

import androidx.fragment.app.Fragment
import com.selnotro.atwork.api.sdk.Employee.EmployeeAsyncNetService
import com.selnotro.atwork.db.daoService.OrganizationDaoService
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.support.SingleFragmentActivity
import com.prirator.ui.inter.IEmployeeListListener
import com.prirator.ui.inter.IEmployeeQueryedListener
import com.prirator.ui.protal.DocMigrateFragment

class DocMigrateActivity: SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val iEmployeeListListener = object : IEmployeeListListener {
            override fun OnEmployeeQuery(
                userId: String,
                orgCode: String,
                listener: IEmployeeQueryedListener?
            ) {
                EmployeeManager.getInstance().queryEmp(this@DocMigrateActivity,userId, orgCode, object: EmployeeAsyncNetService.QueryEmployeeInfoListener{
                    override fun onSuccess(employee: Employee) {
                        // When the caller passes a null listener, the found employee is dropped.
                        listener?.let {
                            it.OnEmployeeQueryed(employee)
                        }
                    }

                    // A network failure is not reported, so the listener gets no call at all for
                    // that lookup.
                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                    }

                })
            }

        }

        val orgIds = arrayListOf<Organization>()
        // The query runs synchronously while the fragment is being created. Its result is copied
        // into a new list that is handed to the fragment.
        orgIds.addAll(OrganizationDaoService.getInstance().queryLoginOrganizationsWithWhoIsAdminSync(this))
        return DocMigrateFragment(orgIds, iEmployeeListListener)
    }


}
