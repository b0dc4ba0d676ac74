/*
 * Shows a pageable list of apps. Batches arrive from an activity-scoped view model through
 * messageApps. Each batch is appended to a local list that then ends with one type-7 footer row,
 * and that list is passed to the adapter. Stopping a scroll with the footer fully visible asks the
 * view model whether more data should load and shows the footer spinner to match. Removing an app
 * through a row's label clears the list and reloads it from the start, with a progress dialog
 * shown until the next batch arrives.
 */
package com.selnotro.atwork.modules.serviceNoSummary.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.modules.app.service.AppInstallOrRemoveService
import com.selnotro.atwork.modules.serviceNoSummary.ServiceNoViewModel
import com.selnotro.atwork.modules.serviceNoSummary.adapter.ServiceNoAdapter
import com.selnotro.atwork.modules.serviceNoSummary.data.ServiceNoRVData
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil

class ServiceNoSummaryFragment : BackHandledFragment() {

    /**
     * The adapter keeps a reference to this same list after updateData. Clearing it here therefore
     * also empties what the adapter shows once it is notified.
     */
    private val serviceNoSummaryTotalRvList: ArrayList<ServiceNoRVData> =
        ArrayList<ServiceNoRVData>()

    var progressDialogHelper: ProgressDialogHelper? = null
        private set
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var rvServiceNo: RecyclerView
    private lateinit var serviceNoAdapter: ServiceNoAdapter
    private lateinit var viewModel: ServiceNoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so the view model and its data outlive this fragment's view and
        // are shared with anything else using that activity's store.
        viewModel = ViewModelProvider(mActivity as ViewModelStoreOwner).get(ServiceNoViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_service_no_subscription_management, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters here. initUI creates the adapter and dialog that the later calls use, and
        // the observer is attached before the first load is requested.
        initUI()
        registerListener()
        AtworkUtil.hideInput(mActivity)
        dispatchViewModel()
        getServiceNoData()
    }

    private fun dispatchViewModel() {
        viewModel.messageApps.observe(viewLifecycleOwner, Observer {
            progressDialogHelper?.dismiss()
            // drop the previous load-more footer before appending
            if (serviceNoSummaryTotalRvList.size > 0 && serviceNoSummaryTotalRvList[serviceNoSummaryTotalRvList.size - 1].getType() == 7) {
                serviceNoSummaryTotalRvList.removeAt(serviceNoSummaryTotalRvList.size - 1)
            }
            serviceNoSummaryTotalRvList.addAll(it)
            val serviceEndRVData = ServiceNoRVData().also { data ->
                data.type = 7
            }
            serviceNoSummaryTotalRvList.add(serviceNoSummaryTotalRvList.size, serviceEndRVData)
            serviceNoAdapter.updateData(serviceNoSummaryTotalRvList)
        })
    }

    private fun getServiceNoData() {
        // Clearing first means the next emission starts a new list instead of appending to the old
        // rows.
        serviceNoSummaryTotalRvList.clear()
        serviceNoAdapter.notifyDataSetChanged()
        // Dismissed by the messageApps observer when a batch arrives.
        progressDialogHelper?.show()
        viewModel.initMessageApps()
    }

    private fun initUI() {
        progressDialogHelper = ProgressDialogHelper(activity)
        val linearLayoutManager = LinearLayoutManager(requireContext()).also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        rvServiceNo.apply {
            layoutManager = linearLayoutManager
            isNestedScrollingEnabled = false
            serviceNoAdapter = ServiceNoAdapter()
            serviceNoAdapter.setOnKotlinItemClickListener(object :
                ServiceNoAdapter.IKotlinItemClickListener {
                override fun onItemClickListener(
                    view: View,
                    serviceNo: ServiceNoRVData
                ) {
                    // Rows without an app are ignored. Otherwise the removal flow runs, and its
                    // callback reloads the list.
                    val tempApp = serviceNo.app ?: return
                    AppInstallOrRemoveService.alertAndManualRemoveApp(
                        mActivity,
                        tempApp
                    ) { refreshAdapter(serviceNo) }
                }

            })
            adapter = serviceNoAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Set when the last scroll step had a positive dy, that is, when the content moved
                // toward its end.
                private var isSlidingUpward = false

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    isSlidingUpward = dy > 0
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastCompletelyVisibleItemPosition =
                            manager.findLastCompletelyVisibleItemPosition()
                        val itemCount = manager.itemCount

                        // Only a stop with the final row, the footer, fully visible after such a
                        // scroll asks the view model. The returned flag drives the footer spinner,
                        // and any other idle stop hides it.
                        if (lastCompletelyVisibleItemPosition == itemCount - 1 && isSlidingUpward) {
                            val update = viewModel.ifShouldUpdateMessageApps()
                            serviceNoAdapter.setEndLoading(update)
                        } else {
                            serviceNoAdapter.setEndLoading(false)
                        }
                    }
                }
            })
        }
    }

    /**
     * Reloads the whole list from the start rather than patching the position of the given row.
     */
    fun refreshAdapter(data: ServiceNoRVData?) {
        getServiceNoData()
    }

    /**
     * Must run before initUI, because initUI reads rvServiceNo, which is a lateinit property
     * assigned here.
     */
    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.tv_select_title)
        ivBack = view.findViewById(R.id.title_bar_news_summary_back)
        rvServiceNo = view.findViewById(R.id.id_app_subscription_recycler)
    }

    private fun registerListener() {
        ivBack.setOnClickListener { onBackPressed() }
    }

    override fun applySkin() {
        super.applySkin()
        // Rebinding every row reapplies the skin backgrounds and colours that ServiceNoHolder sets
        // in bindHolder.
        serviceNoAdapter.notifyDataSetChanged()
    }

}
