package com.selnotro.atwork.modules.app.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.chat.util.LightAppSessionHelper
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The "app" tab: the entries of the current organisation's apps; a light app opens in the web
 * view, another entry opens its chat.
 */
class AppFragment : NoticeTabAndBackHandledFragment() {

    private lateinit var appList: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFF5F5F5.toInt())
            setPadding(0, DensityUtil.dip2px(48f), 0, 0)
        }

        root.addView(TextView(context).apply {
            setText(R.string.start_apps)
            textSize = 22f
            setPadding(DensityUtil.dip2px(16f), 0, 0, DensityUtil.dip2px(16f))
        })

        appList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ScrollView(context).apply { addView(appList) })
        return root
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch {
            val bundles = withContext(Dispatchers.IO) { AppManager.getInstance().appBundleList.filter { !it.mHidden } }
            appList.removeAllViews()
            bundles.forEach { addEntry(it) }
        }
    }

    private fun addEntry(bundle: AppBundles) {
        val item = TextView(appList.context).apply {
            text = bundle.getTitleI18n(context)
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtil.dip2px(16f), 0, 0, 0)
            setBackgroundColor(0xFFFFFFFF.toInt())
            setOnClickListener { openEntry(bundle) }
        }
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(52f))
        params.topMargin = DensityUtil.dip2px(1f)
        appList.addView(item, params)
    }

    private fun openEntry(bundle: AppBundles) {
        if (bundle.isLightAppBundle) {
            LightAppSessionHelper.toWebView(requireContext(), bundle, WebViewControlAction.newAction())
            return
        }
        SearchHelper.handleSearchResultCommonClick(requireContext(), "", bundle, null, null)
    }
}
