package com.selnotro.atwork.modules.group.adaptar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.group.component.SelectContactHeadItemView

/** The picked contacts of a picker's header strip; a tap on one hands it to [removeContactListener]. */
class HorizontalListViewAdapter(context: Context, private val removeContactListener: SelectContactHeadItemView.RemoveContactListener) :
    ArrayAdapter<ShowListItem>(context, 0) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = convertView as? SelectContactHeadItemView ?: SelectContactHeadItemView(context)
        val contact = getItem(position)!!
        itemView.refreshView(contact)
        itemView.setOnClickListener { removeContactListener.removeContact(contact) }
        return itemView
    }
}
