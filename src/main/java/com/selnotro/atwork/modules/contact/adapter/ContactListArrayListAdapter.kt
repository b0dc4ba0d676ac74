package com.selnotro.atwork.modules.contact.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.contact.component.ContactListItemView
import com.selnotro.atwork.modules.federation.FederationDiscussionMemberWithReadTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Contacts in a ListView. In select mode each row shows whether the contact is selected; contacts
 * whose ids are "not allowed" show the disabled mark. In read-time mode the info line shows when
 * each contact read (or handled) the item, for contacts that have such a time.
 */
class ContactListArrayListAdapter(context: Context?, private val selectMode: Boolean) :
    ArrayAdapter<ShowListItem>(context!!, 0) {

    private var readTimeMode = false

    private var displayMode = 0

    private var notAllowedSelectedContacts: List<String> = emptyList()

    fun readTimeMode(readTimeMode: Boolean) {
        this.readTimeMode = readTimeMode
        notifyDataSetChanged()
    }

    fun setDisplayMode(displayMode: Int) {
        this.displayMode = displayMode
    }

    fun setNotAllowedSelectedContacts(ids: List<String>?) {
        notAllowedSelectedContacts = ids ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = convertView as? ContactListItemView ?: ContactListItemView(context)
        val item = getItem(position) ?: return itemView

        itemView.setSelectedMode(selectMode)
        itemView.refreshSessionView(item)
        itemView.refreshSelectStatus(item.isSelect, notAllowedSelectedContacts.contains(item.id))
        itemView.showInfo(if (readTimeMode) readTimeOf(item)?.let { format(it) } else null)
        return itemView
    }

    private fun readTimeOf(item: ShowListItem): Long? {
        val time = when (item) {
            is FederationDiscussionMemberWithReadTime -> item.readTime
            is Employee -> item.mReadTime
            is User -> item.readTime
            else -> -1L
        }
        return time.takeIf { it > 0 }
    }

    private fun format(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
