/*
 * Binds recently used app bundles to AppRecentUsedItem views created in code, one per row, with -1
 * as the layout id. convert hands each bundle to its row's setRecentBundle.
 */
package com.selnotro.atwork.modules.app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.velbevan.workplus.ui.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.app.component.AppRecentUsedItem

class AppRecentUsedAdapter(private val context: Context, private var datas: ArrayList<AppBundles>):
    BaseQuickAdapter<AppBundles, AppRecentUsedAdapter.AppRecentUsedVH>(-1, datas){


    class AppRecentUsedVH(view: View): BaseViewHolder(view) {

        val appRecentUsedItem: AppRecentUsedItem?

        init {
            appRecentUsedItem = view as AppRecentUsedItem?
        }
    }

    /**
     * viewType is ignored, so every row uses the same view class.
     */
    override fun onCreateDefViewHolder(viewGroup: ViewGroup?, viewType: Int): AppRecentUsedVH {
        return AppRecentUsedVH(
            AppRecentUsedItem(context)
        )
    }

    override fun convert(holder: AppRecentUsedVH?, bundles: AppBundles?) {
        // A null bundle returns before binding, so a recycled view keeps whatever it last showed.
        bundles?:return
        holder?.appRecentUsedItem?.setRecentBundle(bundles)
    }
}
