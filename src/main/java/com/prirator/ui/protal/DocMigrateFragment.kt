/*
 * Lets the user pick an organization and start a document migration for it. A migrate tap asks the
 * host, through IEmployeeListListener, for the logged-in user's employee record in that org. The
 * callback sends a docMigrate request on a background pool, using the employee id as volume id.
 * Outcomes return to the main thread as toasts, and a zero status closes the activity.
 */
package com.prirator.ui.protal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.prirator.DocExecutors
import com.prirator.R
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.ui.DocsCenterBaseFragment
import com.prirator.ui.common.CommonOrgListAdapter
import com.prirator.ui.inter.IEmployeeListListener
import com.prirator.ui.inter.IEmployeeQueryedListener
import com.prirator.utli.showErrorToast
import com.prirator.utli.showNoAuthToast
import com.prirator.utli.toastMessage
import org.json.JSONObject

/**
 * orgList must hold at least one entry, because initData selects orgList[0] at once.
 */
class DocMigrateFragment(private val orgList: ArrayList<Organization>, private val listener: IEmployeeListListener) : DocsCenterBaseFragment() {

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var rvOrgList: RecyclerView
    private lateinit var tvMigrate: TextView

    /**
     * Stays null when initData returns early, and then no row click handler is attached.
     */
    internal var adapter: CommonOrgListAdapter? = null

    /**
     * The request runs on the networkIO pool, and toasts and finishing the activity are posted
     * back to the main thread. The shared pools are used, so opening this screen again starts no
     * new threads.
     */
    internal val executors = DocExecutors.getInstance()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_doc_migrate
    }

    /**
     * initViews must run first so rvOrgList exists for the adapter, and initData must run before
     * initListener so the adapter can take the row click handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initData()
        initListener()
    }

    private fun initViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        tvTitle.setText(getString(R.string.docs_center))
        rvOrgList = view.findViewById(R.id.rv_org_list)
        tvMigrate = view.findViewById(R.id.tv_start_doc_migrate)
    }

    private fun initData() {
        if (CustomerHelper.isRfchina(context)) {
            return
        }
        adapter = CommonOrgListAdapter(orgList).apply { currentOrg = orgList[0] }
        rvOrgList.setAdapter(adapter)
    }

    private fun initListener() {
        ivBack.setOnClickListener { activity?.finish() }
        // Tapping row 2 sets currentOrg to orgList[2]. notifyDataSetChanged then rebinds every
        // row, and later migrate taps use that org.
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.currentOrg = orgList[position]
            adapter?.notifyDataSetChanged()
        }
        tvMigrate.setOnClickListener {
            val userId = LoginUserInfo.getInstance().getLoginUserId(activity)
            // The lookup answers through this callback, and both branches post UI work to the main
            // thread, whichever thread delivers it.
            listener.OnEmployeeQuery(userId, getMigrateOrgId(), object : IEmployeeQueryedListener {
                @SuppressLint("CheckResult")
                override fun OnEmployeeQueryed(employee: Employee?) {
                    if (employee == null) {
                        executors.mainThread().execute {
                            toastMessage("无法找到雇员，请稍后重试")
                        }
                    } else {
                        // docMigrate blocks until a response arrives, so it has to stay off the
                        // main thread.
                        executors.networkIO().execute(Runnable {
                            val jsonObject = JSONObject()
                            // the release org code takes precedence over the test one
                            jsonObject.put("owner_code", if (CustomerHelper.isRfChinaRelease(context)) "1df94799-fd32-49c3-b6d1-f7c9eb6caf49" else if (CustomerHelper.isRfChinaTest(context)) "f3ae8873-49ed-4d21-97f5-cd33d64cc7bd" else adapter?.currentOrg?.mOrgCode)
                            // The JSON object is serialized into the params string next to the
                            // employee's id.
                            val docMigrateReq = DocCommonReq.Builder(activity).volumeId(employee.id).params(jsonObject.toString()).build()
                            val docMigrateResp = DocsApiService.getInstance().docMigrate(docMigrateReq)
                            // A transport failure shows the no-auth toast and never reads a result
                            // status.
                            if (!docMigrateResp.isNetSuccess()) {
                                executors.mainThread().execute { showNoAuthToast() }
                                return@Runnable
                            }
                            val code = NetWorkHttpResultHelper.getResultStatus(docMigrateResp.result)
                            // Status 0 means success, and any other status goes to showErrorToast.
                            if (code == 0) {
                                executors.mainThread().execute {
                                    // The request can finish after the fragment is detached, and
                                    // getString throws then, so the toast and finish are skipped.
                                    if (isAdded) {
                                        toastMessage(getString(R.string.doc_migrate_success))
                                        activity?.finish()
                                    }
                                }
                            } else {
                                executors.mainThread().execute { showErrorToast(code) }
                            }
                        })
                    }

                }
            })
        }
    }

    /**
     * Gives the org code for the employee lookup: a fixed code under the test or release check,
     * otherwise the selected row's mOrgCode.
     */
    private fun getMigrateOrgId(): String {
        return if (CustomerHelper.isRfChinaTest(context)) {
            "f3ae8873-49ed-4d21-97f5-cd33d64cc7bd"
        } else if (CustomerHelper.isRfChinaRelease(context)) {
            "1df94799-fd32-49c3-b6d1-f7c9eb6caf49"
        } else {
            adapter?.currentOrg!!.mOrgCode
        }
    }
}
