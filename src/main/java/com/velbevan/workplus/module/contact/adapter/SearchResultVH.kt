/*
 * Wraps a search result row, exposing it cast to EmployeeNodeItemView; a view of another type
 * throws when the holder is constructed.
 */
package com.velbevan.workplus.module.contact.adapter

import android.view.View

import com.velbevan.workplus.module.contact.component.EmployeeNodeItemView
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

class SearchResultVH(view: View): BaseViewHolder(view) {

    val selectedContactItemView = view as EmployeeNodeItemView

}
