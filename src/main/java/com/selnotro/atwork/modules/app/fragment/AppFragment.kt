package com.selnotro.atwork.modules.app.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.app.GroupAppItem
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.app.activity.AppListCustomSortActivity
import com.selnotro.atwork.modules.appstore.route.routeW6sAppstore
import com.selnotro.atwork.modules.app.adapter.AppsRvAdapter
import com.selnotro.atwork.modules.app.inter.AppRemoveListener
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.vm.MyAppsVM
import com.selnotro.atwork.modules.appstore.repository.AppStoreListRepository
import com.selnotro.atwork.manager.OrganizationManager
import com.velbevan.db.service.repository.AppRepository
import com.w6s.model.app.AppStoreDataConfig
import kotlinx.coroutines.flow.first
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.selnotro.atwork.support.BackHandledFragment.OnK9MailClickListener
import com.selnotro.atwork.modules.email.util.OpenEmailHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "app" tab: the entries of the current organisation's apps, grouped by their category (each
 * group folds under its title); a light app opens in the web view, the mail app opens email, another
 * entry opens its chat.
 * A long press starts the remove mode, back ends it. The entries follow the user's own order (as
 * the server keeps it, fetched as the tab is made), which the sort entry above the list opens
 * (AppListCustomSortActivity); the app store entry opens the store (routeW6sAppstore). Once there
 * is a current organisation, the user's apps of it are fetched from the server and stored as the
 * tab shows.
 */
class AppFragment : NoticeTabAndBackHandledFragment(), AppRemoveListener {

    private lateinit var adapter: AppsRvAdapter

    /** The user's apps or their order changed (the order kept on the server came, or was sorted). */
    private val appsChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refreshApps()
    }

    /** The shown entries, in the user's order. */
    private var bundles: List<AppBundles> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, DensityUtil.dip2px(48f), 0, 0)
        }

        root.addView(TextView(context).apply {
            setText(R.string.start_apps)
            textSize = 22f
            setPadding(DensityUtil.dip2px(16f), 0, 0, DensityUtil.dip2px(16f))
        })

        root.addView(TextView(context).apply {
            id = R.id.v_layout_app_custom_sort
            setText(R.string.app_custom_sort)
            setPadding(DensityUtil.dip2px(16f), 0, 0, 0)
            minHeight = DensityUtil.dip2px(48f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { startActivity(AppListCustomSortActivity.getIntent(context, bundles)) }
        })

        root.addView(TextView(context).apply {
            setText(R.string.app_store)
            setPadding(DensityUtil.dip2px(16f), 0, 0, 0)
            minHeight = DensityUtil.dip2px(48f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener { routeW6sAppstore(context) }
        })

        adapter = AppsRvAdapter(requireActivity(), arrayListOf())
        adapter.appRemoveListener = this
        // the organisation's mail entry (a native app) opens email
        adapter.mailClickListener = OnK9MailClickListener { OpenEmailHelper.openEmail(requireActivity()) }
        root.addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AppFragment.adapter
        })
        LocalBroadcastManager.getInstance(context).registerReceiver(appsChangedReceiver, IntentFilter("ACTION_REFRESH_APP_HEAVILY"))
        ViewModelProvider(this)[MyAppsVM::class.java].fetchCustomAppsData(context)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySkin()
    }

    /** The tab's words and its app list hold resolved colours, so they are set again after each skin change. */
    override fun applySkin() {
        super.applySkin()
        val root = view as? ViewGroup ?: return
        (0 until root.childCount).mapNotNull { root.getChildAt(it) as? TextView }.forEach { it.setTextColor(R.color.skin_primary_text.toSkinColor(it.context)) }
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(appsChangedReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshApps()
        fetchOrgApps()
    }

    /**
     * The apps of the current organisation (the first one, when none was picked yet) that the user
     * has, as the server keeps them: stored, then shown.
     */
    private fun fetchOrgApps() {
        OrganizationManager.getInstance().getLocalCurrentOrg(requireContext()) {
            if (null == view) return@getLocalCurrentOrg
            viewLifecycleOwner.lifecycleScope.launch {
                val apps = withContext(Dispatchers.IO) {
                    runCatching {
                        AppStoreListRepository().fetchAppStoreAppsRemote(AppStoreDataConfig("APP_STORE_ALL_CATEGORY_ID", 0, 1000)).first()
                            .filter { it.mInstalled }
                            .also { AppRepository.getInstance().batchInsertOrUpdateApp(it) }
                    }.getOrNull()
                } ?: return@launch
                if (apps.isNotEmpty()) refreshApps()
            }
        }
    }

    private fun refreshApps() {
        viewLifecycleOwner.lifecycleScope.launch {
            bundles = withContext(Dispatchers.IO) { AppManager.getInstance().appBundleList.filter { !it.mHidden }.sortedByCustomSort() }
            val groups = ArrayList<GroupAppItem>()
            bundles.groupBy { it.getCategoryNameI18n(requireContext()) ?: "" }.forEach { (category, groupBundles) ->
                val title = category.ifEmpty { getString(R.string.start_apps) }
                groups.add(GroupAppItem(0, title))
                groups.add(GroupAppItem(1, title, groupBundles))
            }
            adapter.refreshGroupAppList(groups)
        }
    }

    override fun removeMode(removeMode: Boolean, refresh: Boolean) {
        adapter.removeAble = removeMode
        if (refresh) refreshApps() else adapter.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        if (!adapter.removeAble) return false
        removeMode(false, false)
        return true
    }
}
