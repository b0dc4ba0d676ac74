/*
 * Renders a list of apps as AppInfoItemView rows, each built in code and filled through
 * showAppItem.
 */
package com.selnotro.atwork.modules.appstore.ui.adapter

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.modules.appstore.ui.component.AppInfoItemView

class AppStoreListAdapter(private val fa: FragmentActivity, private val appList: List<App>?) : BaseQuickAdapter<App, AppInfoItemVH>(appList) {

    var shouldLoadMore = false

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AppInfoItemVH {
        // The activity is passed in so the row can launch screens and show dialogs from its click
        // handlers.
        val itemView = AppInfoItemView(fa)

        return AppInfoItemVH(itemView)
    }

    override fun convert(helper: AppInfoItemVH?, item: App?) {
        // A null item still reaches showAppItem, which clears the row's texts and click listeners.
        helper?.bingContentItem?.showAppItem(item)
    }


}
