/*
 * Shows the selected contacts as a row of head items. Each holder wraps a new
 * SelectContactHeadItemView built from ctx, and convert refreshes that view with the bound
 * ShowListItem.
 */
package com.velbevan.workplus.module.contact.component

import android.content.Context
import android.view.ViewGroup
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.group.component.SelectContactHeadItemView

class SelectedContactAdapter(private val ctx: Context, selectedList: List<ShowListItem>) :
    BaseQuickAdapter<ShowListItem, SelectedContactVH>(selectedList) {

    /**
     * The view type i is ignored, so every row uses the same item view.
     */
    override fun onCreateDefViewHolder(group: ViewGroup?, i: Int): SelectedContactVH {
        return SelectedContactVH(SelectContactHeadItemView(ctx))
    }

    /**
     * A null holder or item skips the refresh.
     */
    override fun convert(selectedContactVH: SelectedContactVH?, item: ShowListItem?) {
        item?.let { selectedContactVH?.selectedContactItemView?.refreshView(it) }
    }
}
