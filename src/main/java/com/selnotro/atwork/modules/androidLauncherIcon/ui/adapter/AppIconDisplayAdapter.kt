/*
 * Shows a list of icon resource ids as cells: each holder wraps a new AppIconItemView, and binding
 * passes the id to that view.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.modules.androidLauncherIcon.ui.component.AppIconItemView

class AppIconDisplayAdapter(
    private val context: Context,
    appIcons: List<Int>
) : BaseQuickAdapter<Int, AppIconVH>(appIcons) {
    override fun convert(vh: AppIconVH?, iconRes: Int) {
        vh?.item?.setIcon(iconRes)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): AppIconVH {
        // AppIconVH casts its view to AppIconItemView, so the view built here must stay that type.
        return AppIconVH(AppIconItemView(context))
    }

}
