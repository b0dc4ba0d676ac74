/*
 * Wraps one tree row and casts it to BaseNodeItemView; a view that is not one throws on
 * construction.
 */
package com.velbevan.workplus.module.contact.adapter

import android.view.View

import com.velbevan.workplus.module.contact.component.BaseNodeItemView
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

class EmployeeTreeVH(view: View): BaseViewHolder(view) {
    val baseView: BaseNodeItemView = view as BaseNodeItemView
}
