/*
 * Binds a mutable list of ShowListItem entries to ContactListItemView rows that are built in code,
 * not inflated from a layout. A flag switches every row between single mode and selectable mode,
 * and stable ids come from each item's id.
 */
package com.selnotro.atwork.modules.group.adaptar

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.contact.component.ContactListItemView

/**
 * The -1 layout id is not inflated, because onCreateDefViewHolder is overridden to build each row
 * view itself.
 */
class RecentContactAdapter(sessionList: MutableList<ShowListItem>) : BaseQuickAdapter<ShowListItem, RecentContactAdapter.ContactItemViewHolder>(-1, sessionList) {

    private var singleMode = true

    /**
     * The adapter is not notified here, so rows that are already bound keep their old mode until
     * they are bound again.
     */
    fun setSingleMode(singleMode: Boolean) {
        this.singleMode = singleMode
    }

    class ContactItemViewHolder(view: View) : BaseViewHolder(view) {
        val contactListItemView = view as ContactListItemView
    }

    /**
     * Positions count header views, so the header count is subtracted before the data lookup; with
     * one header, position 3 reads data index 2.
     */
    override fun getItemId(position: Int): Long {
        // falls back to the position when the item or its id is missing
        return getItemOrNull(position - headerLayoutCount)?.id?.hashCode()?.toLong() ?: position.toLong()
    }

    override fun convert(holder: ContactItemViewHolder, item: ShowListItem) {
        // The flag is inverted, so single mode turns off the row's selection mode.
        holder.contactListItemView.setSelectedMode(singleMode.not())
        holder.contactListItemView.refreshSessionView(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ContactItemViewHolder {
        val contactListItemView = ContactListItemView(context)
        return ContactItemViewHolder(contactListItemView)
    }
}
