/*
 * Builds the document center portal on DocCenterBaseActivity by supplying its layout, tab titles
 * and three portal fragments: recent and favorites, my documents, and share space and associates.
 * All three share the activity's floating action button and one employee lookup listener. That
 * listener queries EmployeeManager and reports each found employee back to the caller's listener.
 * Organization switches are pushed to every fragment, and rename requests are routed to the recent
 * and favorites fragment.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.Employee.EmployeeAsyncNetService
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.manager.EmployeeManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirator.model.DocShower
import com.prirator.ui.inter.IEmployeeListListener
import com.prirator.ui.inter.IEmployeeQueryedListener
import com.prirator.ui.protal.DocRecentAndFavoriteFragment
import com.prirator.ui.protal.DocsCenterPortalBaseFragment
import com.prirator.ui.protal.MyDocsFragment
import com.prirator.ui.protal.ShareSpaceAndAssociateFragment
import androidx.fragment.app.Fragment

class DocsCenterActivity: DocCenterBaseActivity() {

    /**
     * Found in initViews and passed to each fragment's constructor, so initViews must run before
     * initFragments.
     */
    private lateinit var fab: FloatingActionButton
    private val fragmentList = arrayListOf<DocsCenterPortalBaseFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        fab = findViewById(R.id.fab_doc)
    }

    override fun initListener() {
    }

    override fun getTabTitleList(): ArrayList<String> {
        return arrayListOf<String>().apply {
            addAll(resources.getStringArray(R.array.docs_tab_arrays))
        }
    }

    override fun initFragments() {
        // Answers a fragment's employee query by looking up userId in orgCode and passing the
        // result to the supplied listener, if one is given; a network failure produces no
        // callback.
        val employeeListListener = object : IEmployeeListListener {
            override fun OnEmployeeQuery(
                userId: String,
                orgCode: String,
                listener: IEmployeeQueryedListener?
            ) {
                EmployeeManager.getInstance().queryEmp(this@DocsCenterActivity,
                    userId,
                    orgCode,
                    object : EmployeeAsyncNetService.QueryEmployeeInfoListener{
                        override fun onSuccess(employee: Employee) {
                            listener?.OnEmployeeQueryed(employee)
                        }

                        override fun networkFail(errorCode: Int, errorMsg: String?) {}

                    })
            }
        }
        // The first two fragments receive this activity as docOpsListener; the share space
        // fragment is built without one.
        val f1 = DocRecentAndFavoriteFragment(fab, employeeListListener).apply {
            this.docOpsListener = this@DocsCenterActivity
        }
        val f2 =  MyDocsFragment(fab, employeeListListener, 0).apply {
            this.docOpsListener = this@DocsCenterActivity
        }
        val f3 = ShareSpaceAndAssociateFragment(fab, employeeListListener, 0)

        fragmentList.add(f1)
        fragmentList.add(f2)
        fragmentList.add(f3)


    }

    override fun getFragmentList(): List<Fragment> {
        return fragmentList
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_docs_center
    }

    override fun onOrgSwitch() {
        fragmentList.forEach {
            // currentSelectedOrgCode comes from the base activity, and every fragment in the list
            // is notified, not only the visible one.
            it.onOrganizationSwitched(currentSelectedOrgCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun renameFileDialog(docShower: DocShower, adapterType: String) {
        // Only DocRecentAndFavoriteFragment instances receive the rename request; other fragments
        // in the list are skipped.
        for (item in fragmentList) {
            if (item is DocRecentAndFavoriteFragment) {
                item.renameFileDialog(docShower,adapterType)
            }
        }
    }

    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context, DocsCenterActivity::class.java))
        }
    }
}
