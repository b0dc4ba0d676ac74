package com.selnotro.atwork.modules.app.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.appstore.ui.activity.AppSearchActivity
import com.selnotro.atwork.modules.appstore.ui.activity.AppStoreMainActivity
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment

/**
 * The "app" tab: the way into the organisation's apps (the app store and its search).
 */
class AppFragment : NoticeTabAndBackHandledFragment() {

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

        addEntry(root, R.string.start_app_store) { AppStoreMainActivity.startActivity(context) }
        addEntry(root, R.string.start_app_search) { AppSearchActivity.startActivity(context) }
        return root
    }

    private fun addEntry(root: LinearLayout, titleRes: Int, onClick: () -> Unit) {
        val item = TextView(root.context).apply {
            setText(titleRes)
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(DensityUtil.dip2px(16f), 0, 0, 0)
            setBackgroundColor(0xFFFFFFFF.toInt())
            setOnClickListener { onClick() }
        }
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(52f))
        params.topMargin = DensityUtil.dip2px(1f)
        root.addView(item, params)
    }
}
