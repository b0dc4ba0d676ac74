/*
 * Puts a 10dp top gap above the first item of each group in a flat settings list, finding an
 * item's group by searching the grouped lists for it.
 */
package com.selnotro.atwork.modules.setting.component

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.utils.DensityUtil

class W6sSettingItemDecoration(private val settingList: List<Any>, private val settingDistributeList: List<List<Any>>) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Positions outside the list, such as -1, give null, and so no gap.
        val settingItem = settingList.getOrNull(position)

        val itemList = (settingDistributeList.firstOrNull {
            it.contains(settingItem)
        })

        // only the first item of each group gets a top gap
        if (itemList != null && itemList.indexOf(settingItem) == 0) {
            outRect.top = DensityUtil.dip2px(10f)
        } else {
            outRect.top = 0
        }
    }
}
