/*
 * Shows text labels in a recycler list: each holder gets a new label item view, which is filled
 * with its bound label, and the shown count can be capped below the list size.
 */
package com.velbevan.workplus.adapter

import android.view.ViewGroup
import com.velbevan.workplus.ui.component.item.CommonTextLabelItemView
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.velbevan.workplus.vo.CommonTextLabel

class CommonTextLabelAdapter(private var textList: List<CommonTextLabel>) : BaseQuickAdapter<CommonTextLabel, DocItemVH>(textList) {
    private val selectedItems = arrayListOf<String>()
    private var defItemCount = -1

    override fun onCreateDefViewHolder(group: ViewGroup?, i: Int): DocItemVH {
        val view = CommonTextLabelItemView(this@CommonTextLabelAdapter.mContext)
        return DocItemVH(view)
    }

    override fun convert(helper: DocItemVH?, item: CommonTextLabel) {
        // A null holder means nothing is bound.
        helper?.docItem?.setTextLabel(item)
    }

    override fun getItemCount(): Int {
        // -1 means no limit on the number of shown items
        if (defItemCount != -1 && defItemCount <= super.getItemCount()) {
            return defItemCount
        }

        return super.getItemCount()
    }

}
