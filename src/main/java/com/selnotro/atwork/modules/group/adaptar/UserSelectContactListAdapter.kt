/*
 * Shows each ShowListItem as a text row inflated from component_user_select_contact_item,
 * displaying only the item's title.
 */
package com.selnotro.atwork.modules.group.adaptar

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.ShowListItem
import android.view.View

class UserSelectContactListAdapter(dataList: MutableList<ShowListItem>) :
    BaseQuickAdapter<ShowListItem, UserSelectContactListAdapter.UserSelectContactItemViewHolder>(R.layout.component_user_select_contact_item, dataList) {

    class UserSelectContactItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * The lookup runs once when the holder is created and is reused on every bind, so the
         * layout must contain tv_contact_info.
         */
        val tvContactInfo: TextView = itemView.findViewById(R.id.tv_contact_info)
    }

    override fun convert(holder: UserSelectContactItemViewHolder, item: ShowListItem) {
        holder.tvContactInfo.text = item.title
    }
}
