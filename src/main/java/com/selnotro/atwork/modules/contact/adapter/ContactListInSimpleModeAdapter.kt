package com.selnotro.atwork.modules.contact.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.contact.component.ContactListItemView

/**
 * The contact list of the simple mode (a flat list, no organization tree). In select mode the rows
 * show their selection; in single-pick mode no marks are shown since a tap ends the selection.
 */
class ContactListInSimpleModeAdapter(private val context: Context?, private val selectMode: Boolean, private val isSingleContact: Boolean) : BaseAdapter() {

    private val contactList = arrayListOf<ShowListItem>()

    private var notAllowedSelectedContacts: List<String> = emptyList()

    fun refreshData(list: List<ShowListItem>?) {
        contactList.clear()
        list?.let { contactList.addAll(it) }
        notifyDataSetChanged()
    }

    fun setNotAllowedSelectedContacts(ids: List<String>?) {
        notAllowedSelectedContacts = ids ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int = contactList.size

    override fun getItem(position: Int): ShowListItem = contactList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = convertView as? ContactListItemView ?: ContactListItemView(context ?: parent.context)
        val item = getItem(position)

        itemView.setSelectedMode(selectMode && !isSingleContact)
        itemView.refreshSessionView(item)
        itemView.refreshSelectStatus(item.isSelect, notAllowedSelectedContacts.contains(item.id))
        itemView.showInfo(null)
        return itemView
    }
}
