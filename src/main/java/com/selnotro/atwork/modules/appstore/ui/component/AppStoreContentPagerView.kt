/*
 * Shows one category's page of the app store: a paged list of apps with an empty-state view and a
 * loading dialog. On creation it shows the dialog, gets or creates a per-category view model
 * store, requests the first page and observes the results. Results are filtered and appended to a
 * list that backs the adapter. Scrolling to the end asks the view model for the next page, using a
 * skip counter in the data config. A local broadcast receiver updates the installed flag and
 * install count of a listed app on install or uninstall broadcasts, and is unregistered when the
 * hosting activity is destroyed.
 */
package com.selnotro.atwork.modules.appstore.ui.component

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.databinding.ViewAppStoreContentPagerBinding
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.vm.VMStore
import com.selnotro.atwork.infrastructure.vm.VMStores
import com.selnotro.atwork.modules.appstore.ui.adapter.AppStoreListAdapter
import com.selnotro.atwork.modules.appstore.vm.AppStoreListVM
import com.selnotro.atwork.modules.appstore.vm.AppStoreMainVM
import com.selnotro.atwork.modules.chat.component.history.MessageHistoryLoadMoreView
import com.w6s.ctxApp
import com.w6s.model.app.AppStoreDataConfig

class AppStoreContentPagerView(private val fa: FragmentActivity, private val fragment: Fragment, private val appCategoryId: String, private val mainVM: AppStoreMainVM): LinearLayout(fa), BaseQuickAdapter.RequestLoadMoreListener {

    val binding: ViewAppStoreContentPagerBinding = inflate(ViewAppStoreContentPagerBinding::inflate)
    /**
     * Assigned in init from the category's store, so pages opened with the same category id get
     * the same view model instance.
     */
    private var appListVm: AppStoreListVM

    private var appListAdapter: AppStoreListAdapter? = null
    /**
     * Carries the category id and the paging offset; the same instance is reused for every
     * request, so its skip value accumulates across pages.
     */
    private val appStoreDataConfig = AppStoreDataConfig()
    /**
     * Backing list handed to the adapter; each result is appended to it rather than replacing it,
     * so earlier pages stay in place.
     */
    private val appList: MutableList<App> = mutableListOf()
    private val appListRefreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val categoryId = intent?.getStringExtra("INTENT_APP_CATEGORY_ID")
            val appId = intent?.getStringExtra("INTENT_APP_ID")

            // only the "all" page or the page of the app's own category reacts
            when(appCategoryId) {
                "APP_STORE_ALL_CATEGORY_ID" -> {

                }
                categoryId -> {

                }
                else -> {
                    // Example: a page for category A that receives a broadcast for category B
                    // stops here and leaves its list unchanged.
                    return
                }
            }

            // If no listed app has the broadcast id, or the id extra is missing, no app is
            // changed, but the adapter is still refreshed below.
            val app = appList.firstOrNull { it.mAppId == appId }
            app?.run {
                // Any action other than the install action, including the uninstall action, counts
                // as an uninstall.
                val on = "INTENT_APP_INSTALL_ACTION".equals(intent?.action, ignoreCase = true)
                if (on) {
                    mInstalled = true
                    mInstallCount++
                } else {
                    mInstalled = false
                    // The guard keeps the count from going below zero here.
                    if (mInstallCount > 0) mInstallCount--
                }
            }

            appListAdapter?.setNewData(appList)
            appListAdapter?.notifyDataSetChanged()
        }
    }

    var dialog: ProgressDialogHelper? = null

    init {
        // The dialog stays up until the first list result reaches the observer.
        dialog = ProgressDialogHelper(fa)
        dialog?.show()

        // view models are shared per category through a store bound to the fragment's view lifecycle
        val store: VMStore
        // Example: opening the same category a second time finds its store in the map and reuses
        // it, so the existing view model and its data are shared.
        if (VMStores.keys.contains(appCategoryId)) {
            store = VMStores[appCategoryId]!!
        } else {
            store = VMStore()
            VMStores[appCategoryId] = store
        }
        store.register(fragment.viewLifecycleOwner)
        // Resolves the view model from the category's store rather than from the fragment, using
        // the default no-argument factory.
        appListVm = ViewModelLazy(AppStoreListVM::class, { store.viewModelStore }, { ViewModelProvider.NewInstanceFactory() }).value

        // The adapter must exist before the observer runs, because the observer writes load-more
        // flags through it; a LiveData value already posted is still delivered when observation
        // starts.
        processLoadAppData()
        observeData()

        LocalBroadcastManager.getInstance(ctxApp).run {
            val intentFilter = IntentFilter().apply {
                addAction("INTENT_APP_INSTALL_ACTION")
                addAction("INTETN_APP_UNINSTALL_ACTION")
            }

            registerReceiver(appListRefreshReceiver, intentFilter)
        }

        // From Android Q the activity's own lifecycle callbacks are used to unregister the
        // receiver; on older versions an ON_DESTROY lifecycle observer does the same.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fa.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

                }

                override fun onActivityStarted(activity: Activity) {

                }

                override fun onActivityResumed(activity: Activity) {

                }

                override fun onActivityPaused(activity: Activity) {

                }

                override fun onActivityStopped(activity: Activity) {

                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

                }

                override fun onActivityDestroyed(activity: Activity) {
                    LocalBroadcastManager.getInstance(ctxApp).run { unregisterReceiver(appListRefreshReceiver) }
                }

            })
        } else {
            fa.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    LocalBroadcastManager.getInstance(ctxApp).run { unregisterReceiver(appListRefreshReceiver) }
                }
            })
        }
    }

    private fun processLoadAppData() {
        appListAdapter = AppStoreListAdapter(fa, appList)
        // This view is the load-more listener, tied to the list's recycler view.
        appListAdapter?.run { setOnLoadMoreListener(this@AppStoreContentPagerView, this@AppStoreContentPagerView.binding.rvApps) }
        appListAdapter?.setLoadMoreView(MessageHistoryLoadMoreView())
        binding.rvApps.adapter = appListAdapter

        // Sets the category on the shared config and requests the first page with the config's
        // current skip.
        appListVm.fetchAppsByCategoryId(appStoreDataConfig.apply { categoryId = appCategoryId })
    }

    private fun observeData() {
        appListVm.appListLiveData.observe(fragment.viewLifecycleOwner) {
            dialog?.dismiss()
            appListAdapter?.run {
                // A full page of 20 means more may exist. Example: 20 results keep load-more
                // enabled and 12 disable it, while skip advances by 20 in both cases.
                shouldLoadMore = it.size >= 20
                setEnableLoadMore(it.size >= 20)
                appStoreDataConfig.skip += 20
            }

            // Apps whose mHideMode equals 1 are dropped before appending, so fewer items than the
            // page size may appear.
            appList.addAll(it.filter { it.mHideMode != 1 })
            onDataObserve()
        }
    }

    private fun onDataObserve() {
        with(binding.layoutNoData.root) {
            // An empty list shows the no-data layout and hides the list; otherwise the reverse.
            visibility = if(appList.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.rvApps.visibility = if(appList.isEmpty()) View.GONE else View.VISIBLE

        appListAdapter?.setNewData(appList)
    }

    override fun onLoadMoreRequested() {
        appListAdapter?.run {
            // Requests the next page with the already advanced skip; otherwise it marks loading
            // finished and turns off further load-more requests.
            if(shouldLoadMore) {
                appListVm.fetchAppsByCategoryId(appStoreDataConfig)
            } else {
                loadMoreEnd()
                setEnableLoadMore(false)
            }
        }
    }

}
