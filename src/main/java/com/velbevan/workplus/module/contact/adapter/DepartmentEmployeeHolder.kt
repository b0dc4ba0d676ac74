/*
 * Holds one row view and exposes it cast as ContactListItemView. Passing any other view type
 * throws on construction.
 */
package com.velbevan.workplus.module.contact.adapter

import android.view.View

import com.selnotro.atwork.component.recyclerview.BaseViewHolder
import com.selnotro.atwork.modules.contact.component.ContactListItemView

class DepartmentEmployeeHolder(itemView: View): BaseViewHolder(itemView) {
    val contactItem: ContactListItemView = itemView as ContactListItemView
}
