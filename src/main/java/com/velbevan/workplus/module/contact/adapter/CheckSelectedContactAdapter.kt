/*
 * Binds a list of ShowListItem entries to rows built from CheckSelectedContactItemView, with each
 * holder wrapping one such view. On bind, the item and the optional remove listener are handed to
 * the row view, which does the display.
 */
package com.velbevan.workplus.module.contact.adapter

import android.content.Context
import android.view.ViewGroup

import com.velbevan.workplus.module.contact.component.CheckSelectedContactItemView
import com.velbevan.workplus.module.contact.inter.OnSelectedContactRemoveListener
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.infrastructure.model.ShowListItem

class CheckSelectedContactAdapter(private val ctx: Context, selectedList: List<ShowListItem>, private val listener: OnSelectedContactRemoveListener?) : BaseQuickAdapter<ShowListItem, SelectedContactVH>(selectedList) {

    /**
     * Every row is the same view type, and the view is created with the adapter's context rather
     * than the parent group's.
     */
    override fun onCreateDefViewHolder(group: ViewGroup?, viewType: Int): SelectedContactVH =
            SelectedContactVH(CheckSelectedContactItemView(ctx))

    override fun convert(vh: SelectedContactVH?, item: ShowListItem) {
        // The holder parameter is nullable, so a null holder skips binding without error.
        vh?.selectedContactItemView?.let {
            it.showContactData(item, listener)
        }
    }
}
